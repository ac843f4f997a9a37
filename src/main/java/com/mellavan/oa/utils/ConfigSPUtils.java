/*
 * Records the app's version code in the private "OA" preferences file, so the app can tell a fresh
 * install or an upgrade from a normal launch. firstOrUpdate reads the stored code, overwrites it
 * with the current one and compares the two.
 */
package com.mellavan.oa.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigSPUtils {

    /**
     * 私有化构造器
     */
    private ConfigSPUtils() {
    }

    //SP里存储的版本号的的Key
    private static final String CONFIG_VERSION = "version";
    //SP的文件名
    private static final String DEFAULT_SP_NAME = "OA";
    //默认的操作模式
    private static final int DEFAULT_SP_MODE = Context.MODE_PRIVATE;

    /**
     * 保存最新的版本号
     */
    public static void saveCurrentVersion(Context context, int version) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(DEFAULT_SP_NAME, DEFAULT_SP_MODE);
        sp.edit().putInt(CONFIG_VERSION, version).apply();
    }

    /**
     * 获取保存的版本号
     *
     * @return 版本号
     */
    public static int getCurrentVersion(Context context) {
        // -2 is returned when nothing has been saved yet, so a first launch compares unequal to
        // any non-negative version code.
        return context.getSharedPreferences(DEFAULT_SP_NAME, DEFAULT_SP_MODE).getInt(CONFIG_VERSION, -2);
    }


    /**
     * 判断是新安装或者升级
     */
    public static boolean firstOrUpdate(Context context) {
        int current = DeviceUtils.getAppVersionCode(context);
        int prev = getCurrentVersion(context);
        // The new code is saved before the comparison is returned, so a second call in the same
        // run gives false. For example, stored 5 and current 6 gives true and then stores 6.
        saveCurrentVersion(context, current);
        return current != prev;
    }
}
