/*
 * Connects ElectronicCardActivity's annotated fields and click handlers to views in a layout, and
 * undoes that link in unbind. The constructor looks up each view by id and throws if one is
 * missing or has the wrong type. It keeps the two clickable views so their listeners can be
 * cleared later, and it routes their clicks to generate2 and scanQR. unbind works once: it nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.mellavan.oa.ui.work.vcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.OAActionBar;

public class ElectronicCardActivity_ViewBinding implements Unbinder {
  private ElectronicCardActivity target;

  private View generate2View;
  private View scanView;

  @UiThread
  public ElectronicCardActivity_ViewBinding(ElectronicCardActivity target) {
    // Uses the window's decor view as the root, so the lookup finds views anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicCardActivity_ViewBinding(final ElectronicCardActivity target, View source) {
    this.target = target;

    View view;
    target.oaActionBar = Utils.findRequiredViewAsType(source, R.id.oa_actionbar, "field 'oaActionBar'", OAActionBar.class);
    target.qrImage2 = Utils.findRequiredViewAsType(source, R.id.qr_code2, "field 'qrImage2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.generate2, "method 'generate2'");
    generate2View = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not run
    // generate2 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'scanQR'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQR();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oaActionBar = null;
    target.qrImage2 = null;

    generate2View.setOnClickListener(null);
    generate2View = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
