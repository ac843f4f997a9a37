/*
 * Connects RegisterFragment's annotated fields and click methods to views found under the given
 * root view. The constructor looks up each required id and casts it to the field's type. For each
 * of the four clickable views it keeps the view and installs a DebouncingOnClickListener that
 * calls the matching fragment method. unbind clears the fragment fields and detaches the
 * listeners, and a second call throws IllegalStateException.
 */
package com.mellavan.oa.ui.login.fragment;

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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View deletionPhoneNumView;
  private View nextView;
  private View timerView;
  private View userAgreementView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the inflated layout.
    view = Utils.findRequiredView(source, R.id.deletion_phone_num, "field 'deletionPhoneNum' and method 'deletionPhoneNum'");
    target.deletionPhoneNum = Utils.castView(view, R.id.deletion_phone_num, "field 'deletionPhoneNum'", Button.class);
    deletionPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletionPhoneNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The two text fields have no click handler, so they are looked up and cast in one step.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.confirmationCode = Utils.findRequiredViewAsType(source, R.id.confirmation_code, "field 'confirmationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'timer'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timer();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'userAgreement'");
    target.userAgreement = Utils.castView(view, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.deletionPhoneNum = null;
    target.next = null;
    target.phoneNum = null;
    target.confirmationCode = null;
    target.timer = null;
    target.userAgreement = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    deletionPhoneNumView.setOnClickListener(null);
    deletionPhoneNumView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
