/*
 * Small numeric badge: a single-line, centred TextView with a drawable background, 11sp text and a
 * minimum of 18dp each way. It starts INVISIBLE, and setTips then sets visibility from the count,
 * showing the number only when it is positive.
 */
package com.mellavan.oa.widget.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.mellavan.oa.R;

/**
 * 功能：带数字气泡的TextView
 */
public class TipTextView extends AppCompatTextView{

    /**
     * Stays -1 until setTips is called; after that, getTips returns the last value given, even
     * zero or a negative one.
     */
    private int mTips = -1;
    private int mTipBackgroundColor;
    private Paint mTipBackgroundPaint;
    private RectF mTipRect;
    private Rect bounds = new Rect();

    public TipTextView(Context context) {
        super(context);
        init();
    }

    public TipTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setBackgroundResource(R.drawable.tip_text_bg);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,11);

        mTipBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipBackgroundPaint.setAntiAlias(true);//抗锯齿
        mTipBackgroundColor = Color.RED;
        mTipBackgroundPaint.setColor(mTipBackgroundColor);
        mTipBackgroundPaint.setStyle(Paint.Style.FILL);


        mTipRect = new RectF();
        // Padding is given in raw pixels, not dp.
        setPadding(4,2,4,2);
        int size = dp2px(getContext(),18);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        // The badge is hidden but still keeps its space until the first setTips call.
        setVisibility(INVISIBLE);
    }

    /**
     * 获取提示信息
     */
    public int getTips(){
        return mTips;
    }

    /**
     * 设置提示信息
     */
    public void setTips(int tips){
        mTips = tips;
        // A zero or negative count hides the badge with GONE, which also removes its space, and
        // leaves the old text in place; setTips(0) after setTips(5) hides a view that still holds
        // "5".
        if(tips <= 0){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            // Adding an empty string turns the int into its decimal text.
            setText(tips+"");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private int dp2px(Context context,float dp){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,context.getResources().getDisplayMetrics());
    }
}
