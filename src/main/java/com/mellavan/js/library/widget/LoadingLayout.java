/*
 * Overlay with three states, built in code: a spinner with an optional message, a message with a
 * retry button, and hidden. showProgress and showLoadChange both make the overlay visible and
 * switch which child shows; hideContent hides the whole overlay. A retry tap goes to the listener
 * set with setLoadingLayoutListener and does nothing until one is set.
 */
package com.mellavan.js.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网页上的加载 / 出错重试遮罩
 */
public class LoadingLayout extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Button retryButton;
    /**
     * May be null; the click handler checks it before calling.
     */
    private LoadingChangeListener listener;

    public interface LoadingChangeListener {
        void loadingChangeListener(View view);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An opaque background, so whatever lies beneath is hidden while the overlay shows.
        setBackgroundColor(Color.WHITE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.loadingChangeListener(v);
                }
            }
        });
        content.addView(progressBar);
        content.addView(messageView);
        content.addView(retryButton);
        // Centered in the frame at its natural size.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the loading state with no message, so a freshly inflated overlay stays visible
        // until hideContent is called.
        showProgress(null);
    }

    public void showProgress(String message) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        // Passing null clears any earlier error text.
        messageView.setText(message);
        retryButton.setVisibility(GONE);
    }

    public void showLoadChange(String message) {
        setVisibility(VISIBLE);
        // In the retry state the button takes the spinner's place.
        progressBar.setVisibility(GONE);
        messageView.setText(message);
        retryButton.setVisibility(VISIBLE);
    }

    public void hideContent() {
        setVisibility(GONE);
    }

    public void setLoadingLayoutListener(LoadingChangeListener listener) {
        this.listener = listener;
    }
}
