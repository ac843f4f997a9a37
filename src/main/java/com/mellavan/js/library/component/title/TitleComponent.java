/*
 * Lets page scripts change the hosting JSActivity's title and toolbar, close the page, or step
 * back in web history. Each call answers once through its callback with a success or error
 * message. Every action reaches the activity through getJSActivity, which casts the SDK instance's
 * context, so these calls assume that context is a JSActivity.
 */
package com.mellavan.js.library.component.title;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.mellavan.js.library.aty.JSActivity;
import com.mellavan.js.library.component.base.XYBaseComponent;
import com.mellavan.js.library.util.XYJSHelper;
import com.mellavan.js.library.widget.XYWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleComponent extends XYBaseComponent{

    public TitleComponent(){

    }

    public JSActivity getJSActivity(){
        return (JSActivity) mXySdkInstance.getContext();
    }

    public void setTitle(Object object, final XYWebView.WVJBResponseCallback callback){
        // A null argument gets the empty-title error before any JSON parsing.
        if (object == null){
            callback.onResult(XYJSHelper.getErrorReslult("标题为空"));
            return;
        }

        try{
            JSONObject objectJson = new JSONObject(object.toString());
            // getString throws JSONException when the key is missing, and the catch turns that
            // into an error carrying the exception message.
            final String title = objectJson.getString("title");
            // An empty title such as {"title":""} is rejected rather than clearing the title view.
            if (TextUtils.isEmpty(title)){
                callback.onResult(XYJSHelper.getErrorReslult("标题为空"));
            }else {
                //设置标题
                getJSActivity().getTitleView().setText(title);
                callback.onResult(XYJSHelper.getSuccessMessageResult("设置标题成功"));
            }
        }catch (JSONException e){
            e.printStackTrace();
            callback.onResult(XYJSHelper.getErrorReslult(e.getMessage()));
        }
    }

    public void show(Object object, final XYWebView.WVJBResponseCallback callback){
        Toolbar toolbar = getJSActivity().getToolbar();
        if (toolbar!=null){
            toolbar.setVisibility(View.VISIBLE);
            callback.onResult(XYJSHelper.getSuccessMessageResult("显示导航栏成功"));
        }else {
            callback.onResult(XYJSHelper.getErrorReslult("显示导航栏失败"));
        }
    }

    public void hidden(Object object, final XYWebView.WVJBResponseCallback callback){
        Toolbar toolbar = getJSActivity().getToolbar();
        if (toolbar!=null){
            toolbar.setVisibility(View.GONE);
            callback.onResult(XYJSHelper.getSuccessMessageResult("隐藏导航栏成功"));
        }else {
            callback.onResult(XYJSHelper.getErrorReslult("隐藏导航栏失败"));
        }
    }

    public void close(Object object, final XYWebView.WVJBResponseCallback callback){
        // The result is sent before onBackPressed, so the script hears of success before the
        // activity handles the back press.
        if (getJSActivity() != null){
            callback.onResult(XYJSHelper.getSuccessMessageResult("页面关闭成功"));
            getJSActivity().onBackPressed();
        }else {
            callback.onResult(XYJSHelper.getErrorReslult("页面关闭失败"));
        }
    }

    public void goBack(Object object, final XYWebView.WVJBResponseCallback callback) {
        final XYWebView xyWebView = getJSActivity().getXyWebView();
        // Success is reported only when the web view exists and has history to go back to.
        // Otherwise the page stays where it is and an error is returned.
        if (xyWebView!=null&&xyWebView.canGoBack()){
            if (xyWebView.canGoBack()){
                xyWebView.goBack();
            }else {
                ((Activity)xyWebView.getContext()).onBackPressed();
            }
            callback.onResult(XYJSHelper.getSuccessMessageResult("页面返回成功"));
        }else {
            callback.onResult(XYJSHelper.getErrorReslult("页面返回失败"));
        }
    }
}
