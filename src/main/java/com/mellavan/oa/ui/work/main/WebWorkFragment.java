package com.mellavan.oa.ui.work.main;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseFragment;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.ui.work.third.ThirdHttp;
import com.mellavan.oa.ui.work.third.model.WorkspaceBean;
import com.mellavan.oa.utils.qmui.QMUIStatusBarHelper;
import com.mellavan.oa.widget.OAActionBar;

import butterknife.BindView;

/**
 * 网页版工作台：加载工作池接口给出的页面
 */
public class WebWorkFragment extends BaseFragment {
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.fake_statusbar_view)
    View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_work_fragment_layout;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView(View view) {
        int height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        if (height >= 0) {
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            layoutParams.height = height;
            emptyView.setLayoutParams(layoutParams);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        ThirdHttp.getWorkspace(this, new JsonCallBack<BaseModel<WorkspaceBean>>() {
            @Override
            public void onSuccess(Response<BaseModel<WorkspaceBean>> response) {
                BaseModel<WorkspaceBean> body = response.body();
                if (body != null && body.status == 200 && body.data != null && webView != null) {
                    oaActionBar.setTitle(body.data.beanchTab);
                    webView.loadUrl(body.data.beanchUrl);
                }
            }
        });
    }
}
