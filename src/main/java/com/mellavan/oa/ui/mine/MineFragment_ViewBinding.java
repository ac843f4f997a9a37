/*
 * Connects MineFragment to its inflated view. The constructor stores three views in the fragment's
 * fields and attaches a debounced click listener to each of six entries, keeping those views so
 * unbind can detach them. No constructor here finds the root itself, so the caller must pass the
 * fragment's view. unbind clears the fields and listeners and throws on a second call.
 */
package com.mellavan.oa.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per clickable entry, held only so unbind can clear its listener.
   */
  private View view2131689998;

  private View view2131689999;

  private View view2131690000;

  private View view2131690001;

  private View view2131690002;

  private View view2131690003;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View because only its layout params are changed.
    target.emptyView = Utils.findRequiredView(source, R.id.fake_statusbar_view, "field 'emptyView'");
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    target.loginUser = Utils.findRequiredViewAsType(source, R.id.login_user, "field 'loginUser'", TextView.class);
    // The same local is reused for each clickable entry, and each view is stored in its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clearCache'");
    view2131690000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.finger_setting, "method 'fingerSetting'");
    view2131689998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fingerSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePassword, "method 'changePassword'");
    view2131689999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app, "method 'aboutApp'");
    view2131690002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.mLL_SMM, "method 'smmApp'");
    view2131690001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smmApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    view2131690003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.emptyView = null;
    target.headIcon = null;
    target.loginUser = null;

    // Each listener is removed before its field is nulled, so the views no longer hold the
    // fragment through those listeners.
    view2131690000.setOnClickListener(null);
    view2131690000 = null;
    view2131689998.setOnClickListener(null);
    view2131689998 = null;
    view2131689999.setOnClickListener(null);
    view2131689999 = null;
    view2131690002.setOnClickListener(null);
    view2131690002 = null;
    view2131690001.setOnClickListener(null);
    view2131690001 = null;
    view2131690003.setOnClickListener(null);
    view2131690003 = null;
  }
}
