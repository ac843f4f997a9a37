/*
 * Renders a Weex page fetched from a URL carried in the launching intent, together with a JSON
 * string of initial data; startWeexActivity fills those extras on a caller-supplied intent and
 * starts it.
 */
package com.mellavan.oa.weex;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mellavan.oa.base.BaseWeexActivity;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

public class NetWeexActivity extends BaseWeexActivity {

	public static final String WEEX_URL = "weex_url";
	public static final String PARAMS = "params";
	private String url;
	protected String jsonDate;

	@Override
	protected void initWeexRender() {
		url = getIntent().getStringExtra(WEEX_URL);
		if (TextUtils.isEmpty(url)) { //url为空 返回
			return;
		}
		Map<String, Object> options = new HashMap<>();
		options.put("bundleUrl", url);
		// The PARAMS extra is handed to the page as its initial data string and may be null when
		// the launcher left it out.
		jsonDate = getIntent().getStringExtra(PARAMS);
		mWXSDKInstance.renderByUrl("WXSample",
				url,
				options,
				jsonDate,
				WXRenderStrategy.APPEND_ONCE
		);
	}

	public static void startWeexActivity(Context context, Intent intent, String url, String middleTitle
			, boolean hasMenu, String menuStr, String formId) {
		intent.putExtra(WEEX_URL, url);
		intent.putExtra("weex_title", middleTitle);
		intent.putExtra("weex_show_menu", hasMenu);
		intent.putExtra("weex_menu_text", menuStr);
		// The business id is wrapped as JSON, e.g. formId "42" gives {"busId":"42"}, which
		// initWeexRender later passes to the page.
		Map<String, String> params = new HashMap<>();
		params.put("busId", formId);
		intent.putExtra(PARAMS, new Gson().toJson(params));
		context.startActivity(intent);
	}
}
