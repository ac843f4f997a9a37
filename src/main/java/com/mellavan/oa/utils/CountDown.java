/*
 * Counts down on a TextView, showing the whole seconds left in red while clicks are blocked. When
 * the timer ends it restores the resend text and re-enables clicks. Callers pass the total time
 * and the tick interval in milliseconds, then call start() inherited from CountDownTimer.
 */
package com.mellavan.oa.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.mellavan.oa.R;
import com.mellavan.oa.app.OAApplication;

public class CountDown extends CountDownTimer {


    private TextView mTextView;

    public CountDown(long millisInFuture, long countDownInterval, TextView mTextView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59,999 ms left shows "59".
        mTextView.setText(millisUntilFinished / 1000 + "");

        // The text just set is read back and wrapped in a span that colours its full length red,
        // then set again.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText(OAApplication.getContext().getString(R.string.again_get_confirmation_code));
        mTextView.setClickable(true);
    }


}
