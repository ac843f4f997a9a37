/*
 * Stand-in for MProgressDialog of com.mellavan.toollibrary, the maker's own library, which can't
 * be had: a Dialog with a spinner and a text, built by the Builder chain LoadDialogUtils calls.
 */
package com.mellavan.toollibrary.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MProgressDialog extends Dialog {

    MProgressDialog(Builder builder) {
        super(builder.context);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundViewColor);
        background.setCornerRadius(builder.cornerRadius);
        background.setStroke(builder.strokeWidth, builder.strokeColor);
        layout.setBackground(background);
        layout.addView(new ProgressBar(builder.context));
        if (!TextUtils.isEmpty(builder.text)) {
            TextView textView = new TextView(builder.context);
            textView.setText(builder.text);
            textView.setTextColor(builder.textColor);
            layout.addView(textView);
        }
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundWindowColor));
        }
    }

    public static class Builder {
        private final Context context;
        private boolean canceledOnTouchOutside;
        private int backgroundWindowColor;
        private int backgroundViewColor;
        private float cornerRadius;
        private int strokeColor;
        private int strokeWidth;
        private int textColor;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setBackgroundWindowColor(int color) {
            backgroundWindowColor = color;
            return this;
        }

        public Builder setBackgroundViewColor(int color) {
            backgroundViewColor = color;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = (int) width;
            return this;
        }

        public Builder setProgressColor(int color) {
            return this;
        }

        public Builder setProgressWidth(float width) {
            return this;
        }

        public Builder setProgressRimColor(int color) {
            return this;
        }

        public Builder setProgressRimWidth(int width) {
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public MProgressDialog build() {
            return new MProgressDialog(this);
        }
    }
}
