/*
 * Connects ContactUserDetialActivity's annotated fields and click methods to the views of its
 * layout, and disconnects them again. The constructor looks up each required view in source and
 * stores it on the target. It also installs click listeners on the mobile, email and add-contact
 * views, which call callPhone, sendEmail and addContact. Those three views are kept in fields so
 * that unbind can remove their listeners after it nulls the target's view fields.
 */
package com.mellavan.oa.ui.contracts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class ContactUserDetialActivity_ViewBinding implements Unbinder {
  private ContactUserDetialActivity target;

  private View view2131689693;

  private View view2131689695;

  private View view2131689698;

  @UiThread
  public ContactUserDetialActivity_ViewBinding(ContactUserDetialActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUserDetialActivity_ViewBinding(final ContactUserDetialActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has the wrong type, so a mismatch between layout and fields shows up at bind time.
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCodeImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'callPhone'");
    target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", TextView.class);
    // Kept so that unbind can clear this listener.
    view2131689693 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'sendEmail'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    view2131689695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // add_contact has only a click method and no field on the target, so this view is held only
    // here.
    view = Utils.findRequiredView(source, R.id.add_contact, "method 'addContact'");
    view2131689698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUserDetialActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.qrCodeImage = null;
    target.userName = null;
    target.departmentName = null;
    target.mobile = null;
    target.work = null;
    target.email = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    view2131689693.setOnClickListener(null);
    view2131689693 = null;
    view2131689695.setOnClickListener(null);
    view2131689695 = null;
    view2131689698.setOnClickListener(null);
    view2131689698 = null;
  }
}
