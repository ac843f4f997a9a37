/*
 * Binds BaseDiskFileActivity to its layout. The constructor finds each view by id under a root
 * view, stores it in the activity's fields and attaches debounced click listeners that call the
 * activity's handlers. Views with handlers are also kept in private fields so unbind can detach
 * those listeners. unbind clears everything and may run only once per binding.
 */
package com.mellavan.oa.ui.work.disk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class BaseDiskFileActivity_ViewBinding implements Unbinder {
  private BaseDiskFileActivity target;

  /**
   * Held only so unbind can remove their listeners; the sort-panel views among them have no field
   * in the activity.
   */
  private View sortTypeView;
  private View multiPickView;
  private View newFolderView;
  private View sortEmptyLayoutView;
  private View sortByTimeView;
  private View sortByNameView;

  @UiThread
  public BaseDiskFileActivity_ViewBinding(BaseDiskFileActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDiskFileActivity_ViewBinding(final BaseDiskFileActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is missing or the view has the wrong type;
    // the quoted text names the field in that error.
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclervew, "field 'recyclerView'", XRecyclerView.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.extraContentLayout = Utils.findRequiredViewAsType(source, R.id.extra_content_layout, "field 'extraContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_type, "field 'sortType' and method 'onSortTypeClick'");
    target.sortType = Utils.castView(view, R.id.sort_type, "field 'sortType'", TextView.class);
    sortTypeView = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_pick, "field 'multiPick' and method 'onMultiPickClick'");
    target.multiPick = Utils.castView(view, R.id.multi_pick, "field 'multiPick'", TextView.class);
    multiPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMultiPickClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_folder, "field 'newFolder' and method 'onNewFolderClick'");
    target.newFolder = Utils.castView(view, R.id.new_folder, "field 'newFolder'", TextView.class);
    newFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewFolderClick(p0);
      }
    });
    // This view and the two sort options below only have click handlers, with no activity field.
    view = Utils.findRequiredView(source, R.id.sort_empty_layout, "method 'hideSortView'");
    sortEmptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSortView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_time, "method 'sortByTime'");
    sortByTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortByTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_name, "method 'sortByName'");
    sortByNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortByName(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDiskFileActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.oaActionBar = null;
    target.recyclerView = null;
    target.sortLayout = null;
    target.extraContentLayout = null;
    target.sortType = null;
    target.multiPick = null;
    target.newFolder = null;

    // Removing the listeners drops the views' references to the activity's handlers; each view
    // field is then cleared too.
    sortTypeView.setOnClickListener(null);
    sortTypeView = null;
    multiPickView.setOnClickListener(null);
    multiPickView = null;
    newFolderView.setOnClickListener(null);
    newFolderView = null;
    sortEmptyLayoutView.setOnClickListener(null);
    sortEmptyLayoutView = null;
    sortByTimeView.setOnClickListener(null);
    sortByTimeView = null;
    sortByNameView.setOnClickListener(null);
    sortByNameView = null;
  }
}
