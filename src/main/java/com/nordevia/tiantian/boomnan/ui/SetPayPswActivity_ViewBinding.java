/*
 * Connects SetPayPswActivity to its layout. The constructor assigns the six dot views to the
 * activity and gives each of the twelve keypad views a click listener that forwards to
 * onViewClicked. It keeps its own reference to every keypad view so unbind can detach those
 * listeners. unbind clears the activity's dot fields, removes the listeners and drops all
 * references, and may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class SetPayPswActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind and set to null there, which is how a repeated unbind is detected.
	 */
	private SetPayPswActivity target;

	/**
	 * Keypad views are kept here rather than on the activity, which only handles their clicks and
	 * declares no fields for them.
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
	 * Looks the views up under the window's decor view.
	 */
	public SetPayPswActivity_ViewBinding(SetPayPswActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SetPayPswActivity_ViewBinding(final SetPayPswActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout, with the quoted field or
		// method name in the message, so a missing dot or key shows up when binding runs rather
		// than at first use.
		target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
		target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
		target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
		target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
		target.view_5 = Utils.findRequiredView(source, R.id.view_5, "field 'view_5'");
		target.view_6 = Utils.findRequiredView(source, R.id.view_6, "field 'view_6'");
		// The local view variable is reused for each key; the per-key field keeps the reference
		// that unbind needs.
		view = Utils.findRequiredView(source, R.id.psw_1, "method 'onViewClicked'");
		psw1View = view;
		// DebouncingOnClickListener skips a click that arrives before the previous click's posted
		// re-enable has run, and this holds across all such listeners, so a fast double tap enters
		// one digit, not two.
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
		// The clear key is bound before the 0 key; the order has no effect because each key gets
		// its own listener.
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
		SetPayPswActivity target = this.target;
		// Throws on a second call because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.view_1 = null;
		target.view_2 = null;
		target.view_3 = null;
		target.view_4 = null;
		target.view_5 = null;
		target.view_6 = null;

		// Each anonymous listener holds a reference to the activity, so removing them keeps the
		// key views from holding the activity after unbind.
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
