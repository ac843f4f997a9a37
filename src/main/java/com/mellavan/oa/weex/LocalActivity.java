/*
 * Renders a Weex page bundled in the app's assets: main.js is read as source and rendered
 * asynchronously, with a file-style bundleUrl passed as an option.
 */
package com.mellavan.oa.weex;

import com.mellavan.oa.base.BaseWeexActivity;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import java.util.HashMap;
import java.util.Map;

public class LocalActivity extends BaseWeexActivity {
	@Override
	protected void initWeexRender() {
		Map<String, Object> options = new HashMap<>();
		options.put("bundleUrl", "file://main.js");
		mWXSDKInstance.render(
				"WXSample",
				WXFileUtils.loadAsset("main.js", this),
				options,
				null,
				WXRenderStrategy.APPEND_ASYNC
		);
	}
}
