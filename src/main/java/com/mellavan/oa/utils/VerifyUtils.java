package com.mellavan.oa.utils;

import android.text.TextUtils;

public class VerifyUtils {

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    /**
     * 6~20 位密码
     */
    public static boolean isPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }
}
