/*
 * Wires SafeSettingActivity's views when the binding is built and clears them in unbind.
 * ll_setPayPsw_view is bound only as a field, ll_setPayPsw as both a field and a click source, and
 * the other rows only as click sources. Every click source is also kept in a private field of this
 * class, so unbind can detach its listener after the activity's fields are nulled. All listeners
 * forward to the one onViewClicked, which is why it has to switch on the view id.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

/**
 * Binds two layout rows of SafeSettingActivity as fields and sends clicks from six rows to
 * onViewClicked.
 */
public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  /**
   * Holds the same view as target.ll_setPayPsw; it is needed because unbind nulls the activity's
   * field before it removes the listener.
   */
  private View llSetPayPswView;

  private View llModifyView;

  private View llAnswerView;

  private View llForgetPswView;

  private View llModifyPayView;

  private View viewDevice;

  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    this.target = target;

    View view;
    // ll_setPayPsw_view gets no click listener, so taps on it never reach onViewClicked, which has
    // no case for that id anyway.
    target.ll_setPayPsw_view = Utils.castView(Utils.findRequiredView(source, R.id.ll_setPayPsw_view, "field 'll_setPayPsw_view'"), R.id.ll_setPayPsw_view, "field 'll_setPayPsw_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_setPayPsw, "field 'll_setPayPsw' and method 'onViewClicked'");
    target.ll_setPayPsw = Utils.castView(view, R.id.ll_setPayPsw, "field 'll_setPayPsw'", LinearLayout.class);
    llSetPayPswView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
    // until the next frame. Because of this, quick taps on two different rows within the same
    // frame produce only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_modify, ll_answer, ll_forget_psw, ll_modify_pay and ll_device are looked up only to attach clicks.
    // findRequiredView throws if any of them is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_modify, "method 'onViewClicked'");
    llModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_answer, "method 'onViewClicked'");
    llAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forget_psw, "method 'onViewClicked'");
    llForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_pay, "method 'onViewClicked'");
    llModifyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device, "method 'onViewClicked'");
    viewDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeSettingActivity target = this.target;
    // A second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_setPayPsw_view = null;
    target.ll_setPayPsw = null;

    // Each listener is removed through its kept reference; the activity's fields were already
    // nulled above and cannot be used here.
    llSetPayPswView.setOnClickListener(null);
    llSetPayPswView = null;
    llModifyView.setOnClickListener(null);
    llModifyView = null;
    llAnswerView.setOnClickListener(null);
    llAnswerView = null;
    llForgetPswView.setOnClickListener(null);
    llForgetPswView = null;
    llModifyPayView.setOnClickListener(null);
    llModifyPayView = null;
    viewDevice.setOnClickListener(null);
    viewDevice = null;
  }
}
