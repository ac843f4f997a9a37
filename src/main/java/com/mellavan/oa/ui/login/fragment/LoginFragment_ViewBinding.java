/*
 * Connects a LoginFragment to its inflated layout. The constructor finds each required view under
 * source, stores it in the fragment's fields and attaches click listeners that call the matching
 * fragment methods. The clickable views are also kept in this class's own fields so that unbind
 * can detach their listeners, and unbind also sets the fragment's view fields to null. Build it
 * after the layout exists and call unbind once, because a second call throws.
 */
package com.mellavan.oa.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been removed.
   */
  private LoginFragment target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener, including
   * views the fragment has no field for.
   */
  private View view2131689917;

  private View view2131689916;

  private View view2131689909;

  private View view2131689912;

  private View view2131689798;

  private View view2131689915;

  private View view2131689913;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if source lacks the id, so a layout
    // missing one of these views fails when binding, not on first use.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'showMore'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", Button.class);
    view2131689917 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a quick double tap
    // calls each handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'buttonLogin'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131689916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_phone_num, "field 'cancelPhoneNum' and method 'cancelPhoneNum'");
    target.cancelPhoneNum = Utils.castView(view, R.id.cancel_phone_num, "field 'cancelPhoneNum'", Button.class);
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPhoneNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.show, "field 'show' and method 'show'");
    target.show = Utils.castView(view, R.id.show, "field 'show'", Button.class);
    view2131689912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    // These three views get fields but no click handler, so this class keeps no reference to them.
    target.hintPhoneNum = Utils.findRequiredViewAsType(source, R.id.hint_phone_num, "field 'hintPhoneNum'", EditText.class);
    target.hintPassword = Utils.findRequiredViewAsType(source, R.id.hint_password, "field 'hintPassword'", EditText.class);
    target.mCbPassword = Utils.findRequiredViewAsType(source, R.id.mCbPassword, "field 'mCbPassword'", CheckBox.class);
    // forget_password, mForgetPassword and mRegister have no field in the fragment; only their
    // click handlers are attached.
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.mForgetPassword, "method 'forgetJSPassword'");
    view2131689915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetJSPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegister, "method 'register'");
    view2131689913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // The target is set to null first, so any later call to unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more = null;
    target.login = null;
    target.cancelPhoneNum = null;
    target.show = null;
    target.hintPhoneNum = null;
    target.hintPassword = null;
    target.mCbPassword = null;

    // Removing the listeners drops their references to the fragment, and clearing the fields lets
    // the views be released.
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689912.setOnClickListener(null);
    view2131689912 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689915.setOnClickListener(null);
    view2131689915 = null;
    view2131689913.setOnClickListener(null);
    view2131689913 = null;
  }
}
