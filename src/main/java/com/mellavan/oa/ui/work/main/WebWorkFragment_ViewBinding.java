/*
 * Binds WebWorkFragment's action bar, web view, progress bar and status-bar placeholder view from
 * the inflated layout by resource id, and clears those references again on unbind.
 */
package com.mellavan.oa.ui.work.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class WebWorkFragment_ViewBinding implements Unbinder {
  private WebWorkFragment target;

  @UiThread
  public WebWorkFragment_ViewBinding(WebWorkFragment target, View source) {
    this.target = target;

    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // Bound as a plain View, so no type check is made on this one.
    target.emptyView = Utils.findRequiredView(source, R.id.fake_statusbar_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebWorkFragment target = this.target;
    // target is nulled on the first call, so any second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.webView = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
