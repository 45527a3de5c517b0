/*
 * Connects SetNickNameActivity to its layout. The constructor looks up the right-hand title view
 * and the nickname field under the given root, assigns them to the activity's fields, and forwards
 * clicks on the title view to onViewClicked. unbind reverses this and may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class SetNickNameActivity_ViewBinding implements Unbinder {
	private SetNickNameActivity target;

	private View tvRightView;

	/**
	 * Uses the window's decor view as the root, so the views must already be in the window when
	 * this runs.
	 */
	public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent, and the quoted text names the field and
		// method in the error.
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
		target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
		tvRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.et_nick = Utils.castView(Utils.findRequiredView(source, R.id.et_nick, "field 'et_nick'"), R.id.et_nick, "field 'et_nick'", EditText.class);
	}

	@Override
	public void unbind() {
		SetNickNameActivity target = this.target;
		// target is set to null on the first call, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_right = null;
		target.et_nick = null;

		tvRightView.setOnClickListener(null);
		tvRightView = null;
	}
}
