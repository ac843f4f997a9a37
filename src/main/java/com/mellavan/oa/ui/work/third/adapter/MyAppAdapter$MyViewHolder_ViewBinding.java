/*
 * Fills the four view fields of a MyAppAdapter.MyViewHolder from its inflated item layout, and
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * declared type, failing at bind time if a view is missing. unbind nulls the fields.
 */
package com.mellavan.oa.ui.work.third.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

public class MyAppAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private MyAppAdapter.MyViewHolder target;

	@UiThread
	public MyAppAdapter$MyViewHolder_ViewBinding(MyAppAdapter.MyViewHolder target, View source) {
		this.target = target;

		target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
		target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
		target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
		target.editIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'editIcon'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyAppAdapter.MyViewHolder target = this.target;
		// The first unbind sets target to null, so a second call throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mainLayout = null;
		target.appIcon = null;
		target.appName = null;
		target.editIcon = null;
	}
}
