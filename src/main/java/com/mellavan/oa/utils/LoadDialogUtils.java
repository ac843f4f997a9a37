/*
 * Builds and dismisses the app's loading dialog. createLoadingDialog returns a dialog with a white
 * progress ring and white text, no stroke or rim, and a transparent window behind it. Touches
 * outside the dialog do not close it.
 */
package com.mellavan.oa.utils;

import android.content.Context;
import android.graphics.Color;

import com.mellavan.toollibrary.progress.MProgressDialog;

public class LoadDialogUtils {


    //创建登录加载动画ProgressDialog
    public static MProgressDialog createLoadingDialog(Context context, String msg) {
        return new MProgressDialog.Builder(context)//上下文
                .isCanceledOnTouchOutside(false)//点击外围关闭对话框，默认关闭
                .setBackgroundWindowColor(Color.TRANSPARENT)//#XXXXXX 背景窗口颜色
                .setBackgroundViewColor(Color.parseColor("#7d414141"))//#XXXXXX 背景视图颜色
                .setCornerRadius(20)//圆角半径值
                .setStrokeColor(Color.TRANSPARENT)//#XXXXXX 描边颜色
                .setStrokeWidth(0)//描边宽度值
                .setProgressColor(Color.WHITE)//#XXXXXX 加载条颜色
                .setProgressWidth(3)//加载条宽度值
                .setProgressRimColor(Color.TRANSPARENT)//背外线颜色值
                .setProgressRimWidth(0)//背外线宽度值
                .setTextColor(Color.WHITE)//#XXXXXX 文本颜色
                .setText(msg)//文本内容
                .build();//构建ProgressDialog
    }


    /**
     * A null argument is ignored, so cleanup code can call this even if the dialog was never
     * created.
     */
    public static void hideDialog(MProgressDialog dialog) {
        if (dialog != null) dialog.dismiss();
    }

}
