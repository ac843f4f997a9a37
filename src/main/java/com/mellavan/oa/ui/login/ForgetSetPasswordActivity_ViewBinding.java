/*
 * Wires ForgetSetPasswordActivity's annotated view fields and two click methods to views under a
 * source view, and undoes it in unbind. Each required lookup throws if its id is missing from the
 * layout or the view has the wrong type. The two clickable views are held in fields so their
 * debouncing listeners can be removed when unbinding.
 */
package com.mellavan.oa.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class ForgetSetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetSetPasswordActivity target;

  private View view2131689731;

  private View view2131689732;

  @UiThread
  public ForgetSetPasswordActivity_ViewBinding(ForgetSetPasswordActivity target) {
    // The decor view root lets lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetSetPasswordActivity_ViewBinding(final ForgetSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    // The same view backs the displayPassword field and the displayOrHidePassword click method;
    // castView checks it is a Button.
    view = Utils.findRequiredView(source, R.id.display_password, "field 'displayPassword' and method 'displayOrHidePassword'");
    target.displayPassword = Utils.castView(view, R.id.display_password, "field 'displayPassword'", Button.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayOrHidePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishSetPassword'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetSetPasswordActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.inputPassword = null;
    target.displayPassword = null;
    target.finish = null;

    // Detaching the listeners releases their captured reference to the activity before the view
    // fields are cleared.
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
  }
}
