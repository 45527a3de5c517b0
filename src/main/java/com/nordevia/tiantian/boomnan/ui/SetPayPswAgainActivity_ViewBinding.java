/*
 * Connects SetPayPswAgainActivity to its layout in the same way as the first keypad screen. The
 * constructor assigns the six dot views to the activity and gives each of the twelve keypad views
 * a listener that calls onViewClicked. It keeps a reference to each key so unbind can detach it.
 * unbind clears the dot fields, removes every listener, drops the stored references, and throws if
 * it is called again.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class SetPayPswAgainActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and the first unbind; that null check is what rejects a
	 * repeated unbind.
	 */
	private SetPayPswAgainActivity target;

	/**
	 * One reference per keypad view; the activity handles their clicks but declares no fields for
	 * them, so only this class can reach them to remove the listeners.
	 */
	private View psw1View;
	private View psw2View;
	private View psw3View;
	private View psw4View;
	private View psw5View;
	private View psw6View;
	private View psw7View;
	private View psw8View;
	private View psw9View;
	private View pswCView;
	private View psw0View;
	private View pswBackView;

	/**
	 * Takes the window's decor view as the root for every lookup.
	 */
	public SetPayPswAgainActivity_ViewBinding(SetPayPswAgainActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SetPayPswAgainActivity_ViewBinding(final SetPayPswAgainActivity target, View source) {
		this.target = target;

		View view;
		// Each findRequiredView throws if its id is not in the layout, naming the quoted field or
		// method, so a layout missing a dot or key fails at bind time.
		target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
		target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
		target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
		target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
		target.view_5 = Utils.findRequiredView(source, R.id.view_5, "field 'view_5'");
		target.view_6 = Utils.findRequiredView(source, R.id.view_6, "field 'view_6'");
		// The shared local view is overwritten for each key; the matching field keeps the
		// reference for unbind.
		view = Utils.findRequiredView(source, R.id.psw_1, "method 'onViewClicked'");
		psw1View = view;
		// The debouncing listener skips a click that comes before the previous click's posted
		// re-enable has run, across all such listeners, so a quick double tap on a key adds only
		// one digit.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_2, "method 'onViewClicked'");
		psw2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_3, "method 'onViewClicked'");
		psw3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_4, "method 'onViewClicked'");
		psw4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_5, "method 'onViewClicked'");
		psw5View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_6, "method 'onViewClicked'");
		psw6View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_7, "method 'onViewClicked'");
		psw7View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_8, "method 'onViewClicked'");
		psw8View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_9, "method 'onViewClicked'");
		psw9View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The clear key is bound between 9 and 0; the order has no effect because each key gets a
		// listener of its own.
		view = Utils.findRequiredView(source, R.id.psw_c, "method 'onViewClicked'");
		pswCView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_0, "method 'onViewClicked'");
		psw0View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.psw_back, "method 'onViewClicked'");
		pswBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		SetPayPswAgainActivity target = this.target;
		// A second call throws here, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.view_1 = null;
		target.view_2 = null;
		target.view_3 = null;
		target.view_4 = null;
		target.view_5 = null;
		target.view_6 = null;

		// The anonymous listeners capture the activity, so removing them keeps the key views from
		// holding the activity after unbind.
		psw1View.setOnClickListener(null);
		psw1View = null;
		psw2View.setOnClickListener(null);
		psw2View = null;
		psw3View.setOnClickListener(null);
		psw3View = null;
		psw4View.setOnClickListener(null);
		psw4View = null;
		psw5View.setOnClickListener(null);
		psw5View = null;
		psw6View.setOnClickListener(null);
		psw6View = null;
		psw7View.setOnClickListener(null);
		psw7View = null;
		psw8View.setOnClickListener(null);
		psw8View = null;
		psw9View.setOnClickListener(null);
		psw9View = null;
		pswCView.setOnClickListener(null);
		pswCView = null;
		psw0View.setOnClickListener(null);
		psw0View = null;
		pswBackView.setOnClickListener(null);
		pswBackView = null;
	}
}
