/*
 * Looks up the activity's action bar and text field by id, stores them in the activity's fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view;
 * unbind works only once, since it nulls the target and a second call throws.
 */
package com.mellavan.oa.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class ChangePersonalInfoActivity_ViewBinding implements Unbinder {
  private ChangePersonalInfoActivity target;

  @UiThread
  public ChangePersonalInfoActivity_ViewBinding(ChangePersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePersonalInfoActivity_ViewBinding(ChangePersonalInfoActivity target, View source) {
    this.target = target;

    // A missing view or one of another type makes the lookup throw, naming the field in its
    // message.
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.editText = null;
  }
}
