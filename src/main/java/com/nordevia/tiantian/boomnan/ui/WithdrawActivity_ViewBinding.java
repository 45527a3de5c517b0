/*
 * Connects a WithdrawActivity to its layout with ButterKnife. The constructor looks up each view
 * by id, stores the form fields in the activity and routes clicks to onViewClicked; unbind
 * reverses this. Construction must follow setContentView, since every lookup is required and fails
 * when the id is absent.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

/**
 * Binds WithdrawActivity's form views and sends clicks on tv_all, iv_qrcode and btn_withdraw to
 * onViewClicked. unbind() undoes both.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WithdrawActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View tvAllView;
    private View ivQrcodeView;
    private View btnWithdrawView;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Without an explicit root, the views are looked up under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        // Reused for each clickable view before its reference is copied into the matching field.
        View view;
        target.et_name = Utils.castView(Utils.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'", EditText.class);
        target.et_account = Utils.castView(Utils.findRequiredView(source, R.id.et_account, "field 'et_account'"), R.id.et_account, "field 'et_account'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode' and method 'onViewClicked'");
        target.iv_qrcode = Utils.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
        ivQrcodeView = view;
        // DebouncingOnClickListener drops a click that arrives while another is still pending, so
        // a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_money = Utils.castView(Utils.findRequiredView(source, R.id.et_money, "field 'et_money'"), R.id.et_money, "field 'et_money'", EditText.class);
        target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'", TextView.class);
        // tv_all and btn_withdraw have no activity field; only their click handler is bound.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
        btnWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_account = null;
        target.iv_qrcode = null;
        target.et_money = null;
        target.tv_money = null;

        tvAllView.setOnClickListener(null);
        tvAllView = null;
        ivQrcodeView.setOnClickListener(null);
        ivQrcodeView = null;
        btnWithdrawView.setOnClickListener(null);
        btnWithdrawView = null;
    }
}
