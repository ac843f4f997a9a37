/*
 * Stand-in for the Weex engine (com.taobao.weex), a renderer that is not rebuilt here: it keeps
 * the registered module classes by name. It runs no JavaScript.
 */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> MODULES = new HashMap<>();

    public static void initialize(Application application, InitConfig initConfig) {
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass, boolean global) {
        MODULES.put(name, moduleClass);
        return true;
    }

    /**
     * The class registered under a module name, as a page's require('@weex-module/name') finds it.
     */
    public static Class<? extends WXModule> getModule(String name) {
        return MODULES.get(name);
    }
}
