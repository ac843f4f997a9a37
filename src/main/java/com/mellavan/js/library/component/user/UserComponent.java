/*
 * Answers a page script's request for user data by placing what the registered IGetDataListener
 * returns for argument 1 under a "data" key.
 */
package com.mellavan.js.library.component.user;

import com.mellavan.js.library.component.base.XYBaseComponent;
import com.mellavan.js.library.init.JspApplication;
import com.mellavan.js.library.interf.IGetDataListener;
import com.mellavan.js.library.util.XYJSHelper;
import com.mellavan.js.library.widget.XYWebView;

import org.json.JSONObject;

public class UserComponent extends XYBaseComponent {
    public UserComponent() {

    }

    public void get(Object object, XYWebView.WVJBResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            IGetDataListener iGetDataListener = JspApplication.getGetDataListener();
            // The -1 suffix marks that no listener was registered through JspApplication, which
            // sets it apart from the generic failure caught below.
            if (iGetDataListener == null) {
                callback.onResult(XYJSHelper.getErrorReslult("获取用户信息失败-1"));
                return;
            }
            jsonObject .put("data", iGetDataListener.getData(1));
            Object result = XYJSHelper.getSuccessResult(jsonObject);
            callback.onResult(result);
        }catch (Exception e){
            e.printStackTrace();
            callback.onResult(XYJSHelper.getErrorReslult("获取用户信息失败"));
        }
    }
}
