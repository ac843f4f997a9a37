/*
 * Connects PersonalInfoActivity's annotated fields to views looked up by id and hooks the head
 * image, phone, fixed-phone and email rows to their handler methods. unbind later undoes both
 * steps. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. References to the clickable views are kept so their listeners can be
 * detached. Only a single unbind call succeeds.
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
import com.mellavan.oa.widget.OAActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as cleared.
   */
  private PersonalInfoActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View headImageView;
  private View phoneView;
  private View fixPhoneView;
  private View emailView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The decor view is the search root, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    // Looked up once as a plain View, then cast, so one instance serves both the field and the
    // listener; the description string appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'headImg' and method 'changeHeadImage'");
    target.headImg = Utils.castView(view, R.id.head_image, "field 'headImg'", CircleImageView.class);
    headImageView = view;
    // A debouncing listener filters rapid repeat clicks before doClick calls into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHeadImage();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'changePhone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_phone, "field 'fixPhone' and method 'changeFixPhone'");
    target.fixPhone = Utils.castView(view, R.id.fix_phone, "field 'fixPhone'", TextView.class);
    fixPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFixPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'changeEmail'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEmail();
      }
    });
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's views are released.
    PersonalInfoActivity target = this.target;
    // A second unbind call fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.headImg = null;
    target.name = null;
    target.phone = null;
    target.fixPhone = null;
    target.email = null;
    target.position = null;
    target.department = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    headImageView.setOnClickListener(null);
    headImageView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    fixPhoneView.setOnClickListener(null);
    fixPhoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
