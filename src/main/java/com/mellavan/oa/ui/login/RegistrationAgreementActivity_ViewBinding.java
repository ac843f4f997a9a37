/*
 * Binds the agreement activity's single action bar field from a root view and nulls it again on
 * unbind. No click handlers are attached, so unbind has no listeners to remove.
 */
package com.mellavan.oa.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class RegistrationAgreementActivity_ViewBinding implements Unbinder {
  private RegistrationAgreementActivity target;

  @UiThread
  public RegistrationAgreementActivity_ViewBinding(RegistrationAgreementActivity target) {
    // Searches from the window's decor view, so oa_actionbar must be in the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationAgreementActivity_ViewBinding(RegistrationAgreementActivity target,
      View source) {
    this.target = target;

    // Throws an exception naming oaActionBar if the id is missing or the view is not an
    // OAActionBar.
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationAgreementActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
  }
}
