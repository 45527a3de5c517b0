/*
 * Connects RechargeActivity's three view fields and its click handler to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it into the activity's
 * field, and gives the type row and recharge button a debouncing listener that forwards to
 * onViewClicked. The two clickable views are kept so that unbind can detach their listeners.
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

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View llTypeView;
    private View btnRechargeView;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // With only the activity given, the window's decor view becomes the root searched for
        // every id.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout and castView throws when
        // the view has another type, so a layout mismatch shows up here at bind time.
        target.iv_type = Utils.castView(Utils.findRequiredView(source, R.id.iv_type, "field 'iv_type'"), R.id.iv_type, "field 'iv_type'", ImageView.class);
        target.tv_type = Utils.castView(Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'", TextView.class);
        target.et_money = Utils.castView(Utils.findRequiredView(source, R.id.et_money, "field 'et_money'"), R.id.et_money, "field 'et_money'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        llTypeView = view;
        // The debouncing listener drops a second tap arriving before the first is handled, so a
        // double tap does not normally submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
        btnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind fails fast, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_type = null;
        target.tv_type = null;
        target.et_money = null;

        // The listeners capture the activity, so they are detached along with the nulled fields
        // and views.
        llTypeView.setOnClickListener(null);
        llTypeView = null;
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
    }
}
