/*
 * Shows a screen with two buttons: one opens the asset-bundled Weex page, the other opens the
 * network-rendered approval list.
 */
package com.mellavan.oa.weex;

import android.content.Intent;

import butterknife.OnClick;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;

public class WeexActivity extends BaseActivity {
	@Override
	public int getLayout() {
		return R.layout.activity_weex;
	}

	@OnClick(R.id.local)
	void onLocal() {
		startActivity(new Intent(WeexActivity.this, LocalActivity.class));
	}

	@OnClick(R.id.network)
	void onNetwork() {
		// The list URL travels as the WEEX_URL extra, which NetWeexActivity needs before it will
		// render anything.
		startActivity(new Intent(WeexActivity.this, NetWeexActivity.class).putExtra(NetWeexActivity.WEEX_URL, WeexUrl.WEEX_LIST_URL));
	}
}
