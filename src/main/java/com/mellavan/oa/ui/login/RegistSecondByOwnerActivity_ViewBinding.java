/*
 * Binds the owner-registration activity's fields and click handlers to views found under a root
 * view, and releases them in unbind. Four field views are looked up with a type check. The confirm
 * view is fetched once and serves both as a field and as the regist click source. Listeners on
 * confirm, clear_name, display_password and select_industry forward to regist, clearInputName,
 * showOrHidePassword and selectIndustry. Each of these four views is kept in its own field so
 * unbind can detach its listener.
 */
package com.mellavan.oa.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class RegistSecondByOwnerActivity_ViewBinding implements Unbinder {
  private RegistSecondByOwnerActivity target;

  private View view2131689756;

  private View view2131689731;

  private View view2131689757;

  private View view2131689754;

  @UiThread
  public RegistSecondByOwnerActivity_ViewBinding(RegistSecondByOwnerActivity target) {
    // Uses the decor view as the search root, so all ids must belong to the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistSecondByOwnerActivity_ViewBinding(final RegistSecondByOwnerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.mIndustryText = Utils.findRequiredViewAsType(source, R.id.industry_text, "field 'mIndustryText'", TextView.class);
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_action_bar, "field 'oaActionBar'", OAActionBar.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'regist'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    view2131689754 = view;
    // Debounced, so rapid repeated taps on confirm trigger regist once instead of sending
    // duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    // clear_name, display_password and select_industry are bound only for clicks, so they get no
    // typed field on the activity.
    view = Utils.findRequiredView(source, R.id.clear_name, "method 'clearInputName'");
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInputName();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_password, "method 'showOrHidePassword'");
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHidePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_industry, "method 'selectIndustry'");
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIndustry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistSecondByOwnerActivity target = this.target;
    // The target is nulled before anything else, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputPassword = null;
    target.mIndustryText = null;
    target.oaActionBar = null;
    target.confirm = null;

    // Each stored view has its listener removed and is then nulled, releasing the anonymous
    // listeners that refer to the activity.
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689756.setOnClickListener(null);
    view2131689756 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
  }
}
