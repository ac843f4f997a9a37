/*
 * Shows a fixed red label beside a HeadlineSwitcher and cycles the switcher through a list of
 * titles on the main thread. setDatas fills the list and shows its first title. startRecycle posts
 * one delayed Runnable, which advances the index and reposts itself every INTERVAL milliseconds
 * until stopRecycle removes it.
 */
package com.mellavan.oa.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条新闻：一行标题，每隔几秒滚动到下一条
 */
public class HeadlineNewsView extends LinearLayout {
    /**
     * Milliseconds between title changes, used both for the first delay and for every repost.
     */
    private static final long INTERVAL = 3000;
    private final HeadlineSwitcher switcher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> datas = new ArrayList<>();
    private int index;
    /**
     * True while next is posted, so startRecycle cannot post a second copy of the loop.
     */
    private boolean recycling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!datas.isEmpty()) {
                // Wraps back to the first title after the last one; with three titles the index
                // runs 0, 1, 2, 0.
                index = (index + 1) % datas.size();
                switcher.show(index, datas.get(index));
            }
            // Reposts even when the list is empty, so the loop keeps ticking until stopRecycle
            // removes it.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public HeadlineNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("头条");
        label.setTextColor(Color.RED);
        label.setPadding(0, 0, 16, 0);
        addView(label);
        switcher = new HeadlineSwitcher(context);
        addView(switcher, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setListener(HeadlineSwitcher.OnHeadlineItemClickListener listener) {
        switcher.setListener(listener);
    }

    public void setDatas(List<String> titles) {
        datas.clear();
        datas.addAll(titles);
        index = 0;
        if (!datas.isEmpty()) {
            switcher.show(0, datas.get(0));
        } else {
            switcher.show(-1, "");
        }
    }

    public void startRecycle() {
        if (!recycling && datas.size() > 1) {
            recycling = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopRecycle() {
        recycling = false;
        handler.removeCallbacks(next);
    }

    public void stop() {
        stopRecycle();
        datas.clear();
    }
}
