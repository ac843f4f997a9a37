/*
 * Draws a vertical strip of labels in equal-height cells and maps each touch to the cell under the
 * finger. A touch down reports start and then the letter, a move reports only when the cell
 * changes, and any other action ends the touch. touched holds the highlighted cell, and every
 * handled event triggers a redraw.
 */
package com.mellavan.oa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的字母索引条，触摸时回调所在的字母
 */
public class IndexBar extends View {
    private final List<String> navigators = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangeListener listener;
    /**
     * Index of the highlighted label, or -1 when no touch is in progress.
     */
    private int touched = -1;

    public interface OnTouchingLetterChangeListener {
        void onTouchingLetterChanged(String s);

        void onTouchingStart(String s);

        void onTouchingEnd(String s);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNavigators(List<String> letters) {
        navigators.clear();
        navigators.addAll(letters);
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (navigators.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / navigators.size();
        for (int i = 0; i < navigators.size(); i++) {
            paint.setColor(i == touched ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            // The baseline sits at the cell centre plus a third of the text size. For example, 260
            // px and 26 labels give 10 px cells, so label 2 is drawn at 25 plus textSize/3.
            canvas.drawText(navigators.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (navigators.isEmpty()) {
            return false;
        }
        // Clamped so touches above or below the bar pick the first or last label. For example, y =
        // 135 on a 260 px bar with 26 labels gives 13.5, truncated to 13.
        int index = Math.max(0, Math.min(navigators.size() - 1,
                (int) (event.getY() / getHeight() * navigators.size())));
        String letter = navigators.get(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = index;
                if (listener != null) {
                    listener.onTouchingStart(letter);
                    listener.onTouchingLetterChanged(letter);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (index != touched) {
                    touched = index;
                    if (listener != null) listener.onTouchingLetterChanged(letter);
                }
                break;
            default:
                touched = -1;
                if (listener != null) listener.onTouchingEnd(letter);
                break;
        }
        invalidate();
        // Consuming the down event keeps the move and up events coming to this view.
        return true;
    }
}
