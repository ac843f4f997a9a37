/*
 * Footer row for a list that loads more items, built entirely in code: a small spinner beside a
 * grey hint text, centred on a light background. setLoading shows the spinner and the text,
 * setNoMore hides the spinner and shows the end-of-list text, and setLoadComplete hides the whole
 * row.
 */
package com.mellavan.oa.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellavan.oa.R;

public class RecyclerViewLoadingMoreView extends LinearLayout {
    private TextView title;
    private ProgressBar progressBar;


    public RecyclerViewLoadingMoreView(Context context) {
        super(context);
        init();
    }

    public RecyclerViewLoadingMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewLoadingMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.parseColor("#f1f2f3"));
        // Fills the parent's width and wraps its height. A parent that adds this view with its own
        // params replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        int padding = dp2px(getContext(), 5);
        setPadding(0, padding, 0, padding);

        progressBar = new ProgressBar(getContext());
        LayoutParams lp = new LayoutParams(dp2px(getContext(), 25), dp2px(getContext(), 25));
        addView(progressBar, lp);

        title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setTextColor(Color.parseColor("#999999"));
        title.setText(R.string.load_more_tips);
        int paddingLeft = dp2px(getContext(), 10);
        title.setPadding(paddingLeft, 0, 0, 0);
        addView(title,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Changes only the text. The spinner and the row keep their current visibility.
     */
    public void setTitle(String titleText){
        title.setText(titleText);
    }

    /**
     * Shows the spinner again, which setNoMore may have hidden.
     */
    public void setLoading(){
        setVisibility(VISIBLE);
        title.setText("正在加载");
        progressBar.setVisibility(VISIBLE);
    }

    public void setLoadComplete(){
        setVisibility(GONE);
    }

    public void setNoMore(){
        setVisibility(VISIBLE);
        title.setText("没有更多内容了");
        progressBar.setVisibility(GONE);
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result: 5dp at density 1.5
     * gives 7.5, which is stored as 7.
     */
    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
