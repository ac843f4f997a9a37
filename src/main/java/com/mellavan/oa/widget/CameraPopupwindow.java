package com.mellavan.oa.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mellavan.oa.R;

/**
 * 底部弹出的"选择照片 / 拍照"，创建时即显示在 anchor 底部
 */
public class CameraPopupwindow extends PopupWindow {

    public CameraPopupwindow(Activity context, View anchor, View.OnClickListener itemsOnClick) {
        super(context.getLayoutInflater().inflate(R.layout.popup_camera, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.tvSaoXc).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.tvSaoSao).setOnClickListener(itemsOnClick);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
