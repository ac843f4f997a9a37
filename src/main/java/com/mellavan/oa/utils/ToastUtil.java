package com.mellavan.oa.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.lzy.okgo.OkGo;

/**
 * Toasts on the application context (the one OkGo was initialised with).
 */
public class ToastUtil {

    public static void show(String msg, int duration) {
        Toast.makeText(OkGo.getInstance().getContext(), msg, duration).show();
    }

    public static void showShort(CharSequence msg) {
        Toast.makeText(OkGo.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        Toast.makeText(OkGo.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }
}
