/*
 * TextView whose height follows its width, so calendar cells come out square.
 */
package com.mellavan.smm.caldroid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Square layout to display Background for every cell
 */
public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * Passing the width spec for both dimensions measures the height under the width's constraint,
     * so an exact 100px width gives a cell 100px tall.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Make width and height to be same
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * The width is also reported as the new height, which keeps size-change handling in line with
     * the square measure.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, width, oldWidth, oldHeight);
    }
}
