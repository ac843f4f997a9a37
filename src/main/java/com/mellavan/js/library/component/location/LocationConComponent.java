/*
 * Bridges location requests from web-page scripts to AMapLocationHandler and answers through the
 * supplied callback, with a success result holding the location JSON or an error result. start
 * begins continuous updates and keeps their handler in a one-entry map, so stop can pause it and a
 * later start can replace it. get makes a one-shot request whose handler destroys itself after the
 * first update. The mapLocationHandler field and the map are both released in onDestroy.
 */
package com.mellavan.js.library.component.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.mellavan.js.library.component.base.XYBaseComponent;
import com.mellavan.js.library.init.JspApplication;
import com.mellavan.js.library.service.mapPosition.AMapLocationHandler;
import com.mellavan.js.library.util.XYJSHelper;
import com.mellavan.js.library.widget.XYWebView;

import java.util.HashMap;
import java.util.Map;

public class LocationConComponent extends XYBaseComponent {

    /**
     * Newest handler made by get; each get call overwrites it.
     */
    private AMapLocationHandler mapLocationHandler;

    /**
     * Holds the continuous handler made by start under a single fixed key.
     */
    private Map<String, AMapLocationHandler> mapLocationHandlerMap = new HashMap<>();

    public LocationConComponent() {

    }

    public void start(Object object, final XYWebView.WVJBResponseCallback callback) {
        AMapLocationHandler.Builder builder = new AMapLocationHandler.Builder(JspApplication.getContext());
        AMapLocationHandler locationHandler = builder.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // Error code 0 is treated as a fix. The handler is not destroyed here, so
                        // further updates keep reaching the same callback until stop or onDestroy.
                        if (aMapLocation.getErrorCode() == 0) {
                            Object result = XYJSHelper.getSuccessResult(aMapLocation.toJson(1));
                            callback.onResult(result);
                        } else {
                            callback.onResult(XYJSHelper.getErrorReslult("获取定位信息失败"));
                        }
                    }
                }).builder();
        // Every start uses the same key, so the map holds at most one handler. A newer start
        // replaces the entry and destroys the earlier handler, and stop reaches the newer one.
        AMapLocationHandler earlier = mapLocationHandlerMap.put("", locationHandler);
        if (earlier != null) {
            earlier.onDestroy();
        }
        locationHandler.startLocation();
    }

    public void stop(Object object, final XYWebView.WVJBResponseCallback callback) {
        AMapLocationHandler locationHandler = mapLocationHandlerMap.get("");
        // Without a prior start there is nothing to stop, and the caller gets an error.
        if (locationHandler == null) {
            callback.onResult(XYJSHelper.getErrorReslult("关闭定位失败"));
            return;
        }
        // Stopping leaves the handler in the map, so onDestroy or the next start still destroys
        // it.
        locationHandler.stopLocation();
        callback.onResult(XYJSHelper.getSuccessResult("定位关闭成功"));
    }

    /**
     * One-shot request. The first update is reported and that request's handler is destroyed right
     * after.
     */
    public void get(Object object, final XYWebView.WVJBResponseCallback callback) {
        // A one-element final array lets the listener reach its handler, which is assigned only
        // after the listener object is built.
        final AMapLocationHandler[] own = new AMapLocationHandler[1];
        own[0] = mapLocationHandler = new AMapLocationHandler.Builder(JspApplication.getContext())
                .setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation.getErrorCode() == 0) {
                            Object result = XYJSHelper.getSuccessResult(aMapLocation.toJson(1));
                            callback.onResult(result);
                        } else {
                            callback.onResult(XYJSHelper.getErrorReslult("获取定位信息失败"));
                        }
                        own[0].onDestroy();
                    }
                }).builder().startLocation();
    }

    /**
     * Releases the newest handler made by get and the one that start began.
     */
    @Override
    public void onDestroy() {
        if (mapLocationHandler != null) {
            mapLocationHandler.onDestroy();
            mapLocationHandler = null;
        }
        for (AMapLocationHandler locationHandler : mapLocationHandlerMap.values()) {
            locationHandler.onDestroy();
        }
        mapLocationHandlerMap.clear();
    }
}
