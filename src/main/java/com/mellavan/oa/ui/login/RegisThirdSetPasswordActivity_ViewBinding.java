/*
 * Wires RegisThirdSetPasswordActivity to its layout by filling the annotated view fields. It also
 * attaches click listeners that call the activity's show/hide, finish and skip methods. Each
 * clicked view is kept so that unbind can detach its listener. After unbind the target's fields
 * are null, and a further unbind throws.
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

public class RegisThirdSetPasswordActivity_ViewBinding implements Unbinder {
  private RegisThirdSetPasswordActivity target;

  /**
   * Kept only so that unbind can detach the listener set on the display-password view.
   */
  private View view2131689731;

  private View view2131689732;

  /**
   * The skip view has no field on the activity, so this reference is the only way unbind can reach
   * it.
   */
  private View view2131689759;

  @UiThread
  public RegisThirdSetPasswordActivity_ViewBinding(RegisThirdSetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisThirdSetPasswordActivity_ViewBinding(final RegisThirdSetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.display_password, "field 'displayPassword' and method 'hideOrShowPasswrod'");
    target.displayPassword = Utils.castView(view, R.id.display_password, "field 'displayPassword'", TextView.class);
    view2131689731 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOrShowPasswrod();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finishRegist'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishRegist();
      }
    });
    // The skip view is bound only for its click, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.skip, "method 'skipChangePasswrod'");
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipChangePasswrod();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisThirdSetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPassword = null;
    target.oaActionBar = null;
    target.displayPassword = null;
    target.finish = null;

    // Listeners are cleared before the references are dropped, so these views no longer call back
    // into the released activity.
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
  }
}
