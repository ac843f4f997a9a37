/*
 * Wraps an AMap location client. The constructor takes a default client and option from
 * AMapLocationInit, lets any non-null builder values replace them, attaches the listener and
 * applies the option. startLocation and stopLocation return the handler for chaining. onDestroy
 * unregisters the listener, destroys the client and drops it, after which start and stop do
 * nothing. Builder only collects values, and builder() creates the handler.
 */
package com.mellavan.js.library.service.mapPosition;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationHandler {

    private Context mContext;
    //声明AMapLocationClient类对象
    private AMapLocationClient mMapLocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationClientOption;
    //声明定位监听
    public AMapLocationListener mLocationListener;

    public AMapLocationHandler(Builder builder) {
        mContext = builder.context;

        // Defaults are fetched even when the builder supplies its own client or option, which then
        // replace them.
        mMapLocationClient = AMapLocationInit.getInitAMapLocationClient(mContext);
        mLocationClientOption = AMapLocationInit.getInitAMapLocationClientOption();

        if (null != builder.mapLocationClient) {
            mMapLocationClient = builder.mapLocationClient;
        }

        if (null != builder.locationClientOption) {
            mLocationClientOption = builder.locationClientOption;
        }

        mLocationListener = builder.locationListener;
        // A handler built without a listener still configures the client but reports nothing back.
        if (mLocationListener != null) {
            //设置定位监听
            mMapLocationClient.setLocationListener(mLocationListener);
        }
        //设置定位参数
        mMapLocationClient.setLocationOption(mLocationClientOption);
    }


    //开启定位
    public AMapLocationHandler startLocation() {
        if (null != mMapLocationClient) {
            mMapLocationClient.startLocation();
        }
        return this;
    }

    //停止定位
    public AMapLocationHandler stopLocation() {
        if (null != mMapLocationClient) {
            mMapLocationClient.stopLocation();
        }
        return this;
    }

    //销毁定位
    public void onDestroy() {
        // The listener is unregistered before the client is destroyed. Nulling the client
        // afterward makes a second onDestroy call skip this block.
        if (null != mMapLocationClient) {
            mMapLocationClient.unRegisterLocationListener(mLocationListener);
            mMapLocationClient.onDestroy();
        }
        mMapLocationClient = null;
        mContext = null;
    }


    public static class Builder {
        public Context context;
        public AMapLocationClient mapLocationClient;
        public AMapLocationClientOption locationClientOption;
        public AMapLocationListener locationListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMapLocationClient(AMapLocationClient mapLocationClient) {
            this.mapLocationClient = mapLocationClient;
            return this;
        }

        public Builder setLocationClientOption(AMapLocationClientOption locationClientOption) {
            this.locationClientOption = locationClientOption;
            return this;
        }

        public Builder setLocationListener(AMapLocationListener locationListener) {
            this.locationListener = locationListener;
            return this;
        }

        /**
         * Each call creates a new handler from the builder's current values.
         */
        public AMapLocationHandler builder() {
            return new AMapLocationHandler(this);
        }
    }


}
