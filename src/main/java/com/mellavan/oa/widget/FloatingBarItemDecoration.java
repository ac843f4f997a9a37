package com.mellavan.oa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * 在分组的第一行上方画字母标题，当前分组的标题悬停在顶部
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {
    private final Map<Integer, String> headers;
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingBarItemDecoration(Context context, Map<Integer, String> headers) {
        this.headers = headers;
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (28 * density);
        background.setColor(Color.parseColor("#EEEEEE"));
        text.setColor(Color.parseColor("#666666"));
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = headers.containsKey(parent.getChildAdapterPosition(view)) ? height : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String letter = headers.get(parent.getChildAdapterPosition(child));
            if (letter != null) {
                drawHeader(c, parent, child.getTop() - height, letter);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        String letter = null;
        for (Map.Entry<Integer, String> entry : headers.entrySet()) {
            if (entry.getKey() <= first) {
                letter = entry.getValue();
            }
        }
        if (letter != null) {
            drawHeader(c, parent, 0, letter);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String letter) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, background);
        c.drawText(letter, parent.getPaddingLeft() + height / 2f, top + height / 2f + text.getTextSize() / 3, text);
    }
}
