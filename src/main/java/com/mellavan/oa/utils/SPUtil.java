/*
 * Process-wide store for login credentials, tokens, the selected company and feature flags, backed
 * by the private "DATABASE" preferences file. getInstance must run first: it creates the singleton
 * and opens the SharedPreferences kept in a static field, which every static getter and setter
 * reads. Most setters write with commit, which blocks until the value is on disk, while
 * setYMEmplyeeName uses apply. The selected company is stored as a Gson JSON string and rebuilt on
 * read.
 */
package com.mellavan.oa.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;

public class SPUtil {
    private static Context mContext;
    /**
     * volatile, together with the double check in getInstance, lets later calls skip the lock once
     * another thread has published the instance.
     */
    private static volatile SPUtil spUtil;
    /**
     * Shared by every static accessor and assigned only inside getInstance, once, so no accessor
     * works until that first call.
     */
    private static SharedPreferences sharedPreferences;

    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REMEMBER_PASSWORD = "KEY_REMEMBER_PASSWORD";
    private static final String YM_KEY_USERNAME = "ymusername";
    private static final String YM_KEY_PASSWORD = "ympassword";
    private static final String YM_KEY_EMPLOYEE_NAME = "employeeName";
    private static final String KEY_TOKEN_TYPE = "token_type";
    private static final String KEY_TOKEN = "token";
    private static final String REFRESH_KEY_TOKEN = "refresh_token";
    private static final String KEY_COMPAYN_ID = "company_info";
    private static final String KEY_FINGER_SETTING = "finger_setting";

    /**
     * Switching to the application context keeps no activity referenced. The lock guards only
     * creation; the second null check stops two threads that both saw null from each building an
     * instance.
     */
    public static SPUtil getInstance(Context context) {
        mContext = context.getApplicationContext();
        if (spUtil == null) {
            synchronized (SharedPreferences.class) {
                if (spUtil == null) {
                    spUtil = new SPUtil();
                    sharedPreferences = mContext.getSharedPreferences("DATABASE", Context.MODE_PRIVATE);
                }
            }
        }
        return spUtil;
    }

    public static String getStringData(String key) {
        if (sharedPreferences != null) {
            // Returns "" for a missing key once the file is open, but null if getInstance has
            // never run, so callers should handle both.
            return sharedPreferences.getString(key, "");
        }
        return null;
    }

    public static void setStringData(String key, String val) {
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putString(key, val);
        e.commit();
    }


    /**
     * 清除本地数据
     */
    public static void clearSharedPreferences() {
        // Removes every key in the "DATABASE" file, including tokens, saved passwords, the company
        // and the fingerprint flag. The version kept by ConfigSPUtils lives in another file and is
        // untouched.
        sharedPreferences.edit().clear().commit();
    }

    //存储用户名
    public static void setUsername(String mUsername) {
        sharedPreferences.edit().putString(KEY_USERNAME, mUsername).commit();
    }

    //获取用户名
    public static String getUsername() {
        // The named string getters return null for a missing key, unlike getStringData's empty
        // string; the boolean getters default to false.
        return sharedPreferences.getString(KEY_USERNAME, null);
    }

    //存储YM用户名
    public static void setYMUsername(String mUsername) {
        sharedPreferences.edit().putString(YM_KEY_USERNAME, mUsername).commit();
    }

    public static void setYMEmplyeeName(String employeeName) {
        // apply updates memory at once and writes to disk in the background, unlike the blocking
        // commit used by the other setters.
        sharedPreferences.edit().putString(YM_KEY_EMPLOYEE_NAME, employeeName).apply();
    }

    public static String getYMEmplyeeName() {
        return sharedPreferences.getString(YM_KEY_EMPLOYEE_NAME, null);
    }

    //获取YM用户名
    public static String getYMUsername() {
        return sharedPreferences.getString(YM_KEY_USERNAME, null);
    }

    //存储YM密码
    public static void setYMPassword(String mPassword) {
        sharedPreferences.edit().putString(YM_KEY_PASSWORD, mPassword).commit();
    }

    public static String getYMPassword() {
        return sharedPreferences.getString(YM_KEY_PASSWORD, null);
    }

    //存储密码
    public static void setPassword(String mPassword) {
        sharedPreferences.edit().putString(KEY_PASSWORD, mPassword).commit();
    }

    //获取密码
    public static String getPassword() {
        return sharedPreferences.getString(KEY_PASSWORD, null);
    }

    /**
     * 保存记住密码状态
     */
    public static void setIsPassword(boolean isRemember) {
        sharedPreferences.edit().putBoolean(KEY_REMEMBER_PASSWORD, isRemember).commit();
    }

    /**
     * 获取记住密码状态
     */
    public static boolean getPasswordState() {
        return sharedPreferences.getBoolean(KEY_REMEMBER_PASSWORD, false);
    }

    /**
     * 存储登陆返回的tokenType
     */
    public static void setTokenType(String tokenType) {
        sharedPreferences.edit().putString(KEY_TOKEN_TYPE, tokenType).commit();
    }

    /**
     * 获取登录返回的tokenType
     */
    public static String getTokenType() {
        return sharedPreferences.getString(KEY_TOKEN_TYPE, null);
    }

    /**
     * 存储登陆返回的token
     */
    public static void setToken(String token) {
        sharedPreferences.edit().putString(KEY_TOKEN, token).commit();
    }

    /**
     * 获取登录返回的token
     */
    public static String getToken() {
        return sharedPreferences.getString(KEY_TOKEN, null);
    }

    /**
     * 存储refreshToken
     */
    public static void setRefreshToken(String token) {
        sharedPreferences.edit().putString(REFRESH_KEY_TOKEN, token).commit();
    }

    /**
     * 获取refreshToken
     */
    public static String getRefreshToken() {
        return sharedPreferences.getString(REFRESH_KEY_TOKEN, null);
    }


    public static void saveLoginCompany(JoinedCompanyBean joinedCompanyBean) {
        // A null bean is ignored, leaving any previously saved company in place.
        if (joinedCompanyBean == null) {
            return;
        }
        String json = new Gson().toJson(joinedCompanyBean);
        sharedPreferences.edit().putString(KEY_COMPAYN_ID, json).commit();
    }

    public static JoinedCompanyBean getLoginCompany() {
        String json = sharedPreferences.getString(KEY_COMPAYN_ID, null);

        // Both a missing key and an empty stored string give null instead of a bean.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, JoinedCompanyBean.class);
    }

    public static void removeLoginCompany() {
        sharedPreferences.edit().remove(KEY_COMPAYN_ID).commit();
    }

    /**
     * 设置是否开启指纹
     */
    public static void setFinger(boolean enable) {
        sharedPreferences.edit().putBoolean(KEY_FINGER_SETTING, enable).commit();
    }

    /**
     * 获取是否开启指纹的状态
     */
    public static boolean getFinger() {
        return sharedPreferences.getBoolean(KEY_FINGER_SETTING, false);
    }

}
