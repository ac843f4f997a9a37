/*
 * Lets many bridge names share one dispatch method. An instance is registered with
 * XYWebView.registerHandler and keeps its name so the dispatcher can tell the calls apart.
 */
package com.mellavan.js.library.interf;

import com.mellavan.js.library.widget.XYWebView;

/**
 * 把页面的调用连同自己的名称交给 XYJSHandlerCallback 分发
 */
public class XYJSHandler implements XYWebView.WVJBHandler<Object, Object> {
    private final String dispatchType;
    private final XYJSHandlerCallback callback;

    public XYJSHandler(String dispatchType, XYJSHandlerCallback callback) {
        this.dispatchType = dispatchType;
        this.callback = callback;
    }

    @Override
    public void handler(Object data, XYWebView.WVJBResponseCallback<Object> responseCallback) {
        callback.dispatch(dispatchType, data, responseCallback);
    }
}
