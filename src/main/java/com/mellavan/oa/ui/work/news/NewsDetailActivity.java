/*
 * Web view screen for one news article. initViews reads the press id from the intent and fetches
 * the article; a type 1 article is loaded as a page from the URL in pressDetail, while a type 2
 * article loads a local HTML template and, once it has loaded, fills its title, subtitle and body
 * through the page's setContentData script function. Other types, or a missing article, leave the
 * web view untouched.
 */
package com.mellavan.oa.ui.work.news;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.BaseWebViewActivity;
import com.mellavan.oa.ui.work.news.model.NewsDetailBean;
import com.mellavan.oa.utils.DateUtils;

public class NewsDetailActivity extends BaseWebViewActivity {

    public final static String PRESS_ID = "pressId";

    private String pressId;

    @Override
    protected void initViews() {
        super.initViews();
        pressId = getIntent().getStringExtra(PRESS_ID);
        getNewsDetail();
    }

    private void getNewsDetail() {
        NewsHttp.getNewsDetail(pressId, new DialogCallback<BaseModel<NewsDetailBean>>(this) {

            @Override
            public void onSuccess(Response<BaseModel<NewsDetailBean>> response) {
                NewsDetailBean model = response.body().data;
                if (model != null) {
                    if (model.pressType == 1) {
                        webView.loadUrl(model.pressDetail);
                    } else if (model.pressType == 2) {
                        insertHtml(model);
                    }
                }
            }
        });
    }

    private void insertHtml(NewsDetailBean bean) {
        // The template loads asynchronously, so its fields can only be filled once onPageFinished
        // runs below.
        webView.loadUrl("file:///android_asset/News/html/news.html");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:setContentData('detailTitle','" + jsEscape(bean.pressTitle) + "')");
                // The subtitle is the author and the formatted date joined by one space.
                webView.loadUrl("javascript:setContentData('subTitle','" + jsEscape(bean.pressAuthor + " " + DateUtils.formatDate(bean.pressDate)) + "')");
                webView.loadUrl("javascript:setContentData('mainBox','" + jsEscape(bean.pressDetail) + "')");
            }
        });
    }

    // 转义后可安全放入单引号包围的 JS 字符串
    private static String jsEscape(String value) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; e.g. a\b'c becomes a\\b\'c. String.valueOf turns null into the text
        // "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

}
