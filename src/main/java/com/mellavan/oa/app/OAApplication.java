/*
 * Application subclass that sets up process-wide services once at startup. It stores a static
 * context, then stops early inside LeakCanary's analyzer process; otherwise it initialises
 * preferences, leak watching, the HTTP client, skinning, logging, the Weex modules, the JS bridge
 * data listener and JPush, in that order. Other code reaches this state through the static
 * getContext, getRefWatcher and clearLoginStatus. getContext and getRefWatcher return null until
 * onCreate has assigned their fields.
 */
package com.mellavan.oa.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.mellavan.js.library.init.JspApplication;
import com.mellavan.js.library.interf.IGetDataListener;
import com.mellavan.oa.http.HttpManager;
import com.mellavan.oa.http.OACache;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.weex.adapter.ImageAdapter;
import com.mellavan.oa.weex.module.NavigatorUtil;
import com.mellavan.oa.weex.module.Network;
import com.mellavan.oa.weex.module.RoleSelectUtil;
import com.mellavan.oa.weex.module.TokenUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;
import skin.support.design.app.SkinMaterialViewInflater;

public class OAApplication extends MultiDexApplication {

    private RefWatcher mRefWatcher;

    /**
     * Assigned at the start of onCreate, before the analyzer check, so getContext returns the
     * application even in the analyzer process.
     */
    static Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;

        // Inside LeakCanary's analyzer process nothing after this point runs, so mRefWatcher stays
        // null in that process.
        if (LeakCanary.isInAnalyzerProcess(this)) {

            return;

        }

        SPUtil.getInstance(this);

        mRefWatcher = LeakCanary.install(this);
        HttpManager.initOkGo(this);

        initSkinChange();
        ButterKnife.setDebug(false);
        initLogger();

        //TODO weex初始化
        initWeex();
        //TODO dsbridge 初始化
        JspApplication.init(this);
        // The listener ignores type and returns a new object holding only the stored username. If
        // put throws, the exception is printed and the object is returned without that key.
        JspApplication.setIGetDataListener(new IGetDataListener() {
            @Override
            public Object getData(int type) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("username", SPUtil.getUsername());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject;
            }
        });


        //极光推送
        JPushInterface.setDebugMode(true);//测试版
        JPushInterface.init(this);

    }


    public static Context getContext() {
        return mContext;
    }

    /**
     * Casts the context's application context, so a context whose application is not an
     * OAApplication throws ClassCastException. Returns null when LeakCanary.install never ran.
     */
    public static RefWatcher getRefWatcher(Context context) {

        OAApplication application = (OAApplication) context.getApplicationContext();

        return application.mRefWatcher;

    }

    private void initSkinChange() {
        SkinCompatManager.withoutActivity(this)            // 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())// material design 控件换肤初始化[可选]
                .setSkinStatusBarColorEnable(true)          // 状态栏换肤
                .setSkinWindowBackgroundEnable(true)
                .loadSkin();
    }

    private void initLogger() {

        // isLoggable always returns false, so this adapter drops every Logger call.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    private void initWeex() {
        // The modules are registered after initialize. If one registration throws, the exception
        // is printed and the registrations after it in the block are skipped.
        WXSDKEngine.initialize(this, new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build());

        try {
            WXSDKEngine.registerModule("TokenUtil", TokenUtil.class,true);
            WXSDKEngine.registerModule("Network", Network.class,true);
            WXSDKEngine.registerModule("PushService", NavigatorUtil.class,true);
            WXSDKEngine.registerModule("selectUser", RoleSelectUtil.class,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 清除登录信息
     */
    public static void clearLoginStatus() {
        // Empties the stored token, removes the saved login company and clears the OACache token.
        // The JS bridge's tologin handler calls this before opening the login screen.
        SPUtil.setToken("");
        SPUtil.removeLoginCompany();
        OACache.clearToken();
    }
}
