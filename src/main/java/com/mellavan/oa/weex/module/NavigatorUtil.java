/*
 * Weex module for page navigation: pop closes the hosting activity, and push opens a new
 * NetWeexActivity described by a JSON string from the page.
 */
package com.mellavan.oa.weex.module;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.ui.work.approval.model.WeexBean;
import com.mellavan.oa.weex.NetWeexActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class NavigatorUtil extends WXModule {
	@JSMethod(uiThread = true)
	public void pop() {
		// Only an Activity context can be finished; any other context leaves pop doing nothing.
		if (mWXSDKInstance.getContext() instanceof Activity) {
			((Activity) mWXSDKInstance.getContext()).finish();
		}
	}

	@JSMethod(uiThread = true)
	public void push(String str) {
		Logger.d(str);
		Gson gson = new Gson();
		WeexBean value = gson.fromJson(str, WeexBean.class);

		Intent intent = new Intent(mWXSDKInstance.getContext(), NetWeexActivity.class);
		intent.putExtra("weex_title", value.data.title);
		// The page URL is domin and url concatenated, and data is re-serialized as the new page's
		// initial JSON.
		intent.putExtra(NetWeexActivity.WEEX_URL, value.domin + value.url);
		intent.putExtra(NetWeexActivity.PARAMS, gson.toJson(value.data));
		mWXSDKInstance.getContext().startActivity(intent);
	}
}
