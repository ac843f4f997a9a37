/*
 * Wires ForgetPassowrdActivity's annotated view fields and click methods to views found under a
 * source view, and removes that wiring in unbind. Each required lookup throws if its id is missing
 * from the layout or the view has the wrong type; the quoted text names the field or method for
 * that error. The three clickable views are kept in fields so unbind can detach their listeners.
 * Each listener is a DebouncingOnClickListener that forwards to the matching activity method.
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

public class ForgetPassowrdActivity_ViewBinding implements Unbinder {
  private ForgetPassowrdActivity target;

  private View view2131689726;

  private View view2131689728;

  private View view2131689729;

  @UiThread
  public ForgetPassowrdActivity_ViewBinding(ForgetPassowrdActivity target) {
    // Using the window's decor view as the root lets lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassowrdActivity_ViewBinding(final ForgetPassowrdActivity target, View source) {
    this.target = target;

    View view;
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    // One lookup serves both the field and the click method; castView then checks the type before
    // assigning.
    view = Utils.findRequiredView(source, R.id.clear_phone, "field 'clearPhone' and method 'clearPhone'");
    target.clearPhone = Utils.castView(view, R.id.clear_phone, "field 'clearPhone'", Button.class);
    // Kept so unbind can remove this view's listener later.
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nextStep'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassowrdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before anything else is
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.inputPhone = null;
    target.inputCode = null;
    target.clearPhone = null;
    target.getCode = null;
    target.next = null;

    // The anonymous listeners hold the final target, so removing them drops the views' references
    // to the activity.
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
  }
}
