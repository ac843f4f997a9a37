/*
 * Connects WeexActivity's two buttons to its click methods and later detaches them; construction
 * binds, and unbind must run once afterwards to drop the activity and views.
 */
package com.mellavan.oa.weex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.oa.R;

public class WeexActivity_ViewBinding implements Unbinder {
	private WeexActivity target;

	private View localView;
	private View networkView;

	@UiThread
	public WeexActivity_ViewBinding(WeexActivity target) {
		// Uses the window's decor view as the source, so the activity's content must already be
		// set before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WeexActivity_ViewBinding(final WeexActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the id is absent from the source; the text names the bound
		// method for that error.
		view = Utils.findRequiredView(source, R.id.local, "method 'onLocal'");
		localView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onLocal();
			}
		});
		view = Utils.findRequiredView(source, R.id.network, "method 'onNetwork'");
		networkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onNetwork();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind throws, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		localView.setOnClickListener(null);
		localView = null;
		networkView.setOnClickListener(null);
		networkView = null;
	}
}
