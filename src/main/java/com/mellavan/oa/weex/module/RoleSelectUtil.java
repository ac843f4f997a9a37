/*
 * Weex module that opens the contact picker, titled with the logged-in company's name, and returns
 * the pick to the page through a callback held in a static field.
 */
package com.mellavan.oa.weex.module;

import android.content.Intent;

import com.mellavan.oa.ui.contracts.activity.ContactWeexSelectActivity;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.SPUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 调取选择联系人控件
 */

public class RoleSelectUtil extends WXModule {
    /**
     * Holds one pending callback at a time; a new getUserId replaces any earlier one.
     */
    public static JSCallback jsCallback;

    @JSMethod(uiThread = true)
    public void getUserId(JSCallback callback) {
        jsCallback = callback;
        Intent intent = new Intent(mWXSDKInstance.getContext(), ContactWeexSelectActivity.class);
        intent.putExtra("title",getLoginCompanyName());
        mWXSDKInstance.getContext().startActivity(intent);
    }

    public static void pickResult(Object o) {
        if (jsCallback != null) {
            // Cleared after invoking so each pick is delivered once; later calls with no pending
            // request are ignored.
            jsCallback.invoke(o);
            jsCallback = null;
        }
    }



    /**
     * 当前登录账号所属公司
     */
    private String getLoginCompanyName() {
        JoinedCompanyBean companyBean = SPUtil.getLoginCompany();
        if (companyBean != null) {
            return companyBean.compname;
        }
        // Without a stored company the picker title is empty.
        return "";
    }
}
