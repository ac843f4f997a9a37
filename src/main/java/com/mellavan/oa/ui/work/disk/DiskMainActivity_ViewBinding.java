/*
 * Binds DiskMainActivity to its layout. The constructor finds the action bar, the two tile layouts
 * and the company name view under a root view, stores them in the activity's fields and attaches
 * debounced click handlers to the two tiles. unbind nulls those fields and removes the two
 * listeners, and throws if called a second time.
 */
package com.mellavan.oa.ui.work.disk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class DiskMainActivity_ViewBinding implements Unbinder {
  private DiskMainActivity target;

  private View myFileLayoutView;
  private View enterpriseFileLayoutView;

  @UiThread
  public DiskMainActivity_ViewBinding(DiskMainActivity target) {
    // The one-argument form roots lookups at the window's decor view, so it needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiskMainActivity_ViewBinding(final DiskMainActivity target, View source) {
    this.target = target;

    View view;
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    // Each tile is both a field and a click target: it is stored in the activity and again
    // privately, so unbind can still reach it after clearing the activity's field.
    view = Utils.findRequiredView(source, R.id.my_file_layout, "field 'myFileLayout' and method 'myFolder'");
    target.myFileLayout = view;
    myFileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFolder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_file_layout, "field 'enterpriseFileLayout' and method 'enterpriseFolder'");
    target.enterpriseFileLayout = view;
    enterpriseFileLayoutView = view;
    // Debounced, so a quick double tap on the tile starts the company screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterpriseFolder();
      }
    });
    // Looked up last and has no listener, so unbind only has to null it.
    target.enterpriseFolderName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseFolderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiskMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the views it has already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.myFileLayout = null;
    target.enterpriseFileLayout = null;
    target.enterpriseFolderName = null;

    // Only the two clickable tiles have listeners to detach; the action bar and name view only
    // lose their field references.
    myFileLayoutView.setOnClickListener(null);
    myFileLayoutView = null;
    enterpriseFileLayoutView.setOnClickListener(null);
    enterpriseFileLayoutView = null;
  }
}
