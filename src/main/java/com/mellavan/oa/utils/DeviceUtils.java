package com.mellavan.oa.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
