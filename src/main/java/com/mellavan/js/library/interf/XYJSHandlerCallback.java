/*
 * Receives every bridge call with its handler name, its payload and its reply callback.
 */
package com.mellavan.js.library.interf;

import com.mellavan.js.library.widget.XYWebView;

public interface XYJSHandlerCallback {
    void dispatch(String name, Object data, XYWebView.WVJBResponseCallback callback);
}
