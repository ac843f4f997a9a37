package com.mellavan.js.library.component.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.mellavan.js.library.component.base.XYBaseComponent;
import com.mellavan.js.library.init.JspApplication;
import com.mellavan.js.library.service.mapPosition.AMapLocationHandler;
import com.mellavan.js.library.util.XYJSHelper;
import com.mellavan.js.library.widget.XYWebView;

/**
 * Bridge component that answers a single location request per call.
 */
public class LocationComponent extends XYBaseComponent {

    private AMapLocationHandler mapLocationHandler;
    public LocationComponent() {

    }

    /**
     * One-shot request. The first update sends success when the error code is 0, otherwise an
     * error result, and then that request's handler is destroyed.
     */
    public void getLocation(Object params, final XYWebView.WVJBResponseCallback callback) {
        // A second call before the first one answers overwrites this field, so onDestroy reaches
        // only the newest handler; each answer destroys its own.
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
     * Once the field is cleared, further calls do nothing.
     */
    public void onDestroy() {
        if (mapLocationHandler != null) {
            mapLocationHandler.onDestroy();
            mapLocationHandler = null;
        }

    }
}
