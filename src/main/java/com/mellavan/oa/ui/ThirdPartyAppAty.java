/*
 * Supplies BaseJsActivity with the url and title from the same intent extras BaseWebViewActivity
 * reads, so both screens take the same intent.
 */
package com.mellavan.oa.ui;

import com.mellavan.oa.base.BaseJsActivity;

/**
 * 公司内部的网页应用：webview.url 与 webview.title，页面可使用 JS 桥
 */
public class ThirdPartyAppAty extends BaseJsActivity {

    @Override
    public String getUrl() {
        return getIntent().getStringExtra(BaseWebViewActivity.WEBVIEW_URL);
    }

    @Override
    public String getTile() {
        return getIntent().getStringExtra(BaseWebViewActivity.WEBVIEW_TITLE);
    }
}
