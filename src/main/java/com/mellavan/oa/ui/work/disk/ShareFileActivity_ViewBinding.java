/*
 * Connects the views of a ShareFileActivity layout to its fields and click methods, and undoes
 * that on unbind. The constructor looks up each view by id under the given root and fails if a
 * view is missing or has the wrong type. It then hooks the generate-link view and both copy-link
 * views to the activity's methods through debouncing listeners. Those three clickable views are
 * kept in fields so that unbind can detach their listeners. Unbind may run only once, because a
 * second call throws.
 */
package com.mellavan.oa.ui.work.disk;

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

public class ShareFileActivity_ViewBinding implements Unbinder {
  private ShareFileActivity target;

  /**
   * Holds the generate-link view so that unbind can remove its click listener; the next two fields
   * do the same for the two copy-link views.
   */
  private View view2131689710;

  private View view2131689713;

  private View view2131689714;

  @UiThread
  public ShareFileActivity_ViewBinding(ShareFileActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFileActivity_ViewBinding(final ShareFileActivity target, View source) {
    this.target = target;

    View view;
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.fileImage = Utils.findRequiredViewAsType(source, R.id.file_image, "field 'fileImage'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.sharePeople = Utils.findRequiredViewAsType(source, R.id.share_people, "field 'sharePeople'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.expiredDate = Utils.findRequiredViewAsType(source, R.id.expired_date, "field 'expiredDate'", TextView.class);
    // The generate-link view is both a field and a click target, so it is found once as a plain
    // View and then cast, and the same reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.generate_link, "field 'generateLink' and method 'generateLink'");
    target.generateLink = Utils.castView(view, R.id.generate_link, "field 'generateLink'", TextView.class);
    view2131689710 = view;
    // A DebouncingOnClickListener drops clicks that come right after one it has already handled,
    // so a fast double tap calls generateLink only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateLink();
      }
    });
    target.linkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'linkText'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // Both copy views call the same copyToClipboard. Only a method is bound for them, so no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.copy_link1, "method 'copyToClipboard'");
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyToClipboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_link2, "method 'copyToClipboard'");
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyToClipboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFileActivity target = this.target;
    // The target is nulled just below, so a repeat unbind always lands on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.fileImage = null;
    target.fileName = null;
    target.fileSize = null;
    target.sharePeople = null;
    target.company = null;
    target.expiredDate = null;
    target.generateLink = null;
    target.linkText = null;
    target.code = null;

    // Removing the listeners drops the anonymous listeners, which each hold the activity, from
    // views that may outlive this binding.
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
  }
}
