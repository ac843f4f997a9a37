/*
 * Keeps the login token and its type in static fields, filling each from SPUtil while it is empty.
 * getToken returns the two joined as type, space, token, or an empty string if either is missing.
 * getTokenSigle returns the token alone. setToken, updateToken and clearToken change only these
 * in-memory copies and do not call SPUtil.
 */
package com.mellavan.oa.http;

import android.text.TextUtils;

import com.mellavan.oa.utils.SPUtil;

/**
 * 保存自己需要持久化的信息
 */

public class OACache {
    private static String MELLAVAN_COOKIE_TOKEN_KEY;
    private static String MELLAVAN_COOKIE_TOKEN_KEY_TYPE;

    public synchronized static String getToken() {
        if (TextUtils.isEmpty(MELLAVAN_COOKIE_TOKEN_KEY)) {
            MELLAVAN_COOKIE_TOKEN_KEY = SPUtil.getToken();
        }
        if (TextUtils.isEmpty(MELLAVAN_COOKIE_TOKEN_KEY_TYPE)) {
            MELLAVAN_COOKIE_TOKEN_KEY_TYPE = SPUtil.getTokenType();
        }

        if(!TextUtils.isEmpty(MELLAVAN_COOKIE_TOKEN_KEY)&&!TextUtils.isEmpty(MELLAVAN_COOKIE_TOKEN_KEY_TYPE)){
            // For example, type Bearer and token abc give "Bearer abc".
            return MELLAVAN_COOKIE_TOKEN_KEY_TYPE+" "+MELLAVAN_COOKIE_TOKEN_KEY;
        }
        return "";
    }

    public synchronized static String getTokenSigle() {
        if (TextUtils.isEmpty(MELLAVAN_COOKIE_TOKEN_KEY)) {
            MELLAVAN_COOKIE_TOKEN_KEY = SPUtil.getToken();
        }
        return MELLAVAN_COOKIE_TOKEN_KEY;
    }

    public static void setToken(String token, String tokenType) {
        MELLAVAN_COOKIE_TOKEN_KEY = token;
        MELLAVAN_COOKIE_TOKEN_KEY_TYPE = tokenType;
    }

    public static void updateToken(String token, String tokenType){
        MELLAVAN_COOKIE_TOKEN_KEY = token;
        MELLAVAN_COOKIE_TOKEN_KEY_TYPE = tokenType;
    }

    public static void clearToken() {
        MELLAVAN_COOKIE_TOKEN_KEY = null;
        MELLAVAN_COOKIE_TOKEN_KEY_TYPE = null;
    }


}
