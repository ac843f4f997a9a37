/*
 * Weex module that hands the page the cached login token in a map, along with a fixed identify
 * value.
 */
package com.mellavan.oa.weex.module;

import com.mellavan.oa.http.OACache;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取token工具类
 */

public class TokenUtil extends WXModule {
	@JSMethod(uiThread = true)
	public void getToken(JSCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("result", OACache.getToken());
		map.put("identify", "xybg_app_token");
		callback.invoke(map);
	}
}
