/*
 * Connects SignInActivity's four view fields to the views found under a root view, and routes
 * clicks on the sign button to onViewClicked through a debouncing listener. unbind undoes both and
 * may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.sign.SignInViews;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    private View btnSignView;

    /**
     * Uses the activity window's decor view as the root to search for the bound ids.
     */
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;
        target.ll_dp = Utils.castView(Utils.findRequiredView(source, R.id.ll_dp, "field 'll_dp'"),
                R.id.ll_dp, "field 'll_dp'", LinearLayout.class);
        target.ll_view = Utils.castView(Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'"),
                R.id.ll_view, "field 'll_view'", FrameLayout.class);
        target.sign = Utils.castView(Utils.findRequiredView(source, R.id.sign, "field 'sign'"),
                R.id.sign, "field 'sign'", SignInViews.class);
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btn_sign' and method 'onViewClicked'");
        target.btn_sign = Utils.castView(view,
                R.id.btn_sign, "field 'btn_sign'", Button.class);
        // Kept so that unbind can detach the click listener later.
        btnSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_dp = null;
        target.ll_view = null;
        target.sign = null;
        target.btn_sign = null;

        btnSignView.setOnClickListener(null);
        btnSignView = null;
    }
}
