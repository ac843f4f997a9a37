/*
 * Turns a TextSwitcher into a one-line headline ticker that fades between two TextViews built by
 * makeView and remembers which list position is on screen. The owner calls show with a position
 * and a title, and a tap on the switcher passes that remembered position to the listener.
 */
package com.mellavan.oa.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 一行新闻标题的上下滚动切换，点击回调当前显示的位置
 */
public class HeadlineSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Position of the shown title. It is -1 until show is first called, or after the owner shows
     * an empty list, and clicks are ignored while it is negative.
     */
    private int position = -1;
    private OnHeadlineItemClickListener listener;

    public interface OnHeadlineItemClickListener {
        void onClick(int position);
    }

    public HeadlineSwitcher(Context context) {
        this(context, null);
    }

    public HeadlineSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView once for each of the two children, so show can rely on
        // children 0 and 1 existing.
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && position >= 0) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    /**
     * Puts the title into the hidden view and shows it. The index is read from getDisplayedChild
     * rather than through setText, because Robolectric's ViewAnimator keeps its own index there.
     */
    public void show(int position, String title) {
        this.position = position;
        // Alternates between the two children: with child 0 displayed the title goes into child 1,
        // and the next call writes child 0 again.
        int next = 1 - getDisplayedChild();
        ((TextView) getChildAt(next)).setText(title);
        setDisplayedChild(next);
    }

    public void setListener(OnHeadlineItemClickListener listener) {
        this.listener = listener;
    }
}
