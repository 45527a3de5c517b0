/*
 * Binds WalletActivity's bill link and balance text into its fields and forwards taps on the bill
 * link and the withdraw and recharge buttons to the activity's onViewClicked, which tells them
 * apart by view id. Each clickable view is also kept in a private field so unbind can remove its
 * listener, including the two buttons, which have no field on the activity. unbind may run once; a
 * second call throws.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.nordevia.tiantian.boomnan.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    private View tvRightView;
    private View btnWithdrawView;
    private View btnRechargeView;

    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        // tv_right is both a field and a click target, so this one lookup's result is used for the
        // cast into the field and for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
        btnWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
        btnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call throw instead of
        // repeating the cleanup.
        this.target = null;

        target.tv_right = null;
        target.tv_money = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;

        btnWithdrawView.setOnClickListener(null);
        btnWithdrawView = null;

        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
    }
}
