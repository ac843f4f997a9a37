/*
 * Finds the six views of one file row by id under the given item view and stores them in a
 * DiskFileAdapter.FileHolder, then clears those fields on unbind. Each lookup fails if its view is
 * missing or has the wrong type. No click listeners are set here, so unbind only nulls fields. A
 * second unbind throws because the target is already cleared.
 */
package com.mellavan.oa.ui.work.disk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

public class DiskFileAdapter$FileHolder_ViewBinding implements Unbinder {
  private DiskFileAdapter.FileHolder target;

  @UiThread
  public DiskFileAdapter$FileHolder_ViewBinding(DiskFileAdapter.FileHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'checkBox'", CheckBox.class);
    // emptyView is kept as a plain View, so this lookup makes no cast or type check.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileTime = Utils.findRequiredViewAsType(source, R.id.file_time, "field 'fileTime'", TextView.class);
    target.toolIcon = Utils.findRequiredViewAsType(source, R.id.tool_icon, "field 'toolIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiskFileAdapter.FileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.emptyView = null;
    target.fileIcon = null;
    target.fileName = null;
    target.fileTime = null;
    target.toolIcon = null;
  }
}
