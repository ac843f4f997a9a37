/*
 * Looks up the views for the invited-registration screen under a root view, stores them in the
 * activity's fields and wires two click handlers. It also undoes that wiring. The confirm and
 * show_password views get debouncing click listeners that call the activity's confirm and
 * showOrHidePassword methods. Both views are kept in fields so that unbind can detach their
 * listeners. unbind clears the target reference first, so it works only once.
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

public class RegistSecondByInvitedActivity_ViewBinding implements Unbinder {
  private RegistSecondByInvitedActivity target;

  private View view2131689754;

  private View view2131689753;

  @UiThread
  public RegistSecondByInvitedActivity_ViewBinding(RegistSecondByInvitedActivity target) {
    // Searches from the window's decor view, so every bound id must be inside the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistSecondByInvitedActivity_ViewBinding(final RegistSecondByInvitedActivity target,
      View source) {
    this.target = target;

    View view;
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_action_bar, "field 'oaActionBar'", OAActionBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'inputPassword'", EditText.class);
    // The confirm view backs both a field and a click method, so it is fetched once untyped, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    // Kept only so unbind can remove this listener later.
    view2131689754 = view;
    // The debouncing listener ignores repeated clicks delivered in quick succession, so a fast
    // double tap calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password, "method 'showOrHidePassword'");
    view2131689753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHidePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistSecondByInvitedActivity target = this.target;
    // Guards against a second unbind. The target is nulled before any field is cleared, so a
    // repeat call fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.name = null;
    target.phone = null;
    target.company = null;
    target.inputPassword = null;
    target.confirm = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
  }
}
