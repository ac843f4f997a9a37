package com.mellavan.oa.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.mellavan.oa.app.OAApplication;

/**
 * Toasts on the application context.
 */
public class ToastUtil {

    public static void show(String msg, int duration) {
        Toast.makeText(OAApplication.getContext(), msg, duration).show();
    }

    public static void showShort(CharSequence msg) {
        Toast.makeText(OAApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        Toast.makeText(OAApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }
}
