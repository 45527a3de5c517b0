/*
 * Connects ModifyPayPswActivity's six indicator circles and twelve keypad buttons to the views in
 * the layout. The circles are assigned to the activity's fields. Each button gets a debouncing
 * listener that forwards the tap to the single onViewClicked method, which decides what to do from
 * the view's id. unbind clears the circle fields and removes every button listener, so the view
 * tree keeps no reference to the activity.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.nordevia.tiantian.boomnan.R;

public class ModifyPayPswActivity_ViewBinding implements Unbinder {
    private ModifyPayPswActivity target;

    /**
     * One field per keypad button. These exist only so unbind can detach each listener; the
     * activity never sees the buttons.
     */
    private View pswOneView;
    private View pswTwoView;
    private View pswThreeView;
    private View pswFourView;
    private View pswFiveView;
    private View pswSixView;
    private View pswSevenView;
    private View pswEightView;
    private View pswNineView;
    private View pswClearView;
    private View pswZeroView;
    private View pswBackView;

    /**
     * Uses the window's decor view as the root for every lookup below.
     */
    public ModifyPayPswActivity_ViewBinding(ModifyPayPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPayPswActivity_ViewBinding(final ModifyPayPswActivity target, View source) {
        this.target = target;

        // The circles are assigned as plain Views with no cast, because the activity only changes
        // their visibility.
        target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
        target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
        target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
        target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
        target.view_5 = Utils.findRequiredView(source, R.id.view_5, "field 'view_5'");
        target.view_6 = Utils.findRequiredView(source, R.id.view_6, "field 'view_6'");
        // The keys are only looked up here, not assigned to the activity, so a missing id fails at
        // bind time instead of leaving a key that does nothing.
        View view = Utils.findRequiredView(source, R.id.psw_1, "method 'onViewClicked'");
        pswOneView = view;
        // DebouncingOnClickListener calls doClick only for clicks it does not filter as rapid
        // repeats. Every key's listener calls the same target method, so adding a key to the
        // layout also means adding its id to the @OnClick list and to the switch in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_2, "method 'onViewClicked'");
        pswTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_3, "method 'onViewClicked'");
        pswThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_4, "method 'onViewClicked'");
        pswFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_5, "method 'onViewClicked'");
        pswFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_6, "method 'onViewClicked'");
        pswSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_7, "method 'onViewClicked'");
        pswSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_8, "method 'onViewClicked'");
        pswEightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_9, "method 'onViewClicked'");
        pswNineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The binding order does not affect behaviour, because each key has its own field and the
        // activity tells keys apart by view id.
        view = Utils.findRequiredView(source, R.id.psw_c, "method 'onViewClicked'");
        pswClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.psw_0, "method 'onViewClicked'");
        pswZeroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back key uses the same path, so onViewClicked also has to handle psw_back.
        view = Utils.findRequiredView(source, R.id.psw_back, "method 'onViewClicked'");
        pswBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Can be called only once per binding; the activity's fields must not be used after this.
     */
    @Override
    public void unbind() {
        ModifyPayPswActivity target = this.target;
        // Setting target to null first makes a second unbind throw instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the circle fields so the activity no longer holds references to views from the
        // layout.
        target.view_1 = null;
        target.view_2 = null;
        target.view_3 = null;
        target.view_4 = null;
        target.view_5 = null;
        target.view_6 = null;

        // Each key's listener holds the target; removing it and nulling the field breaks that
        // chain from the view tree back to the activity.
        pswOneView.setOnClickListener(null);
        pswOneView = null;
        pswTwoView.setOnClickListener(null);
        pswTwoView = null;
        pswThreeView.setOnClickListener(null);
        pswThreeView = null;
        pswFourView.setOnClickListener(null);
        pswFourView = null;
        pswFiveView.setOnClickListener(null);
        pswFiveView = null;
        pswSixView.setOnClickListener(null);
        pswSixView = null;
        pswSevenView.setOnClickListener(null);
        pswSevenView = null;
        pswEightView.setOnClickListener(null);
        pswEightView = null;
        pswNineView.setOnClickListener(null);
        pswNineView = null;
        pswClearView.setOnClickListener(null);
        pswClearView = null;
        pswZeroView.setOnClickListener(null);
        pswZeroView = null;
        pswBackView.setOnClickListener(null);
        pswBackView = null;
    }
}
