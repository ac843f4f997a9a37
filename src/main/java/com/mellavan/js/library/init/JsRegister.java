/*
 * Registers script handlers on an XYWebView, creating one new XYJSHandler per name from that name
 * and the shared callback.
 */
package com.mellavan.js.library.init;

import com.mellavan.js.library.interf.XYJSHandler;
import com.mellavan.js.library.interf.XYJSHandlerCallback;
import com.mellavan.js.library.widget.XYWebView;

import java.util.List;

public class JsRegister {

    public static void registerHandler(XYJSHandlerCallback handlerCallback, XYWebView webView) {
        // Uses the name list that JsAppInit returns; JspApplication.init calls JsAppInit.init.
        List<String> list = JsAppInit.getListConfig();
        String[] jsComponent = JsAppInit.getListConfig().toArray(new String[list.size()]);
        for (int i = 0; i < jsComponent.length; i++) {
            String dispatchType = jsComponent[i];
            XYJSHandler handler = new XYJSHandler(dispatchType, handlerCallback);
            webView.registerHandler(dispatchType, handler);
        }
    }

    public static void registerHandler(String[] jsComponent, XYJSHandlerCallback handlerCallback, XYWebView webView){
        // A null or empty array registers nothing and leaves the web view unchanged.
        if (jsComponent == null || jsComponent.length ==0){
            return;
        }
        for (int i = 0; i < jsComponent.length; i++) {
            String dispatchType = jsComponent[i];
            XYJSHandler handler = new XYJSHandler(dispatchType, handlerCallback);
            webView.registerHandler(dispatchType, handler);
        }
    }

}
