/*
 * Builds a fresh AMap location client and a default option object on each call, so no two callers
 * share either one.
 */
package com.mellavan.js.library.service.mapPosition;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 默认的定位客户端和参数；每次都新建客户端，因为每个 AMapLocationHandler 会销毁自己的客户端
 */
public class AMapLocationInit {

    public static AMapLocationClient getInitAMapLocationClient(Context context) {
        return new AMapLocationClient(context);
    }

    public static AMapLocationClientOption getInitAMapLocationClientOption() {
        return new AMapLocationClientOption();
    }
}
