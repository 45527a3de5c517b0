/*
 * Connects PayPswActivity's layout to its fields and click handler in the way ButterKnife does.
 * The constructor looks up the six indicator views into the activity's public fields. For each of
 * the twelve keypad views it keeps a reference and installs a DebouncingOnClickListener that
 * forwards the clicked view to onViewClicked. Utils.findRequiredView fails when an ID is absent
 * from the source view, so the layout must contain every listed ID. unbind reverses all of this:
 * it clears the activity fields, removes each listener and drops the held references, and a second
 * call throws IllegalStateException.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.nordevia.tiantian.boomnan.R;

public class PayPswActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private PayPswActivity target;

  /**
   * Each keypad view is held in its own field so unbind can remove the listener set on it.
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
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public PayPswActivity_ViewBinding(PayPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it and call onViewClicked on it.
   */
  public PayPswActivity_ViewBinding(final PayPswActivity target, View source) {
    this.target = target;

    // Reused for each keypad lookup before being stored in that key's own field.
    View view;
        // The description string names the field in the error that findRequiredView raises when
        // the ID is missing.
        target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
        target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
        target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
        target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
        target.view_5 = Utils.findRequiredView(source, R.id.view_5, "field 'view_5'");
        target.view_6 = Utils.findRequiredView(source, R.id.view_6, "field 'view_6'");
        view = Utils.findRequiredView(source, R.id.psw_1, "method 'onViewClicked'");
    psw1View = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_2, "method 'onViewClicked'");
    psw2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_3, "method 'onViewClicked'");
    psw3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_4, "method 'onViewClicked'");
    psw4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_5, "method 'onViewClicked'");
    psw5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_6, "method 'onViewClicked'");
    psw6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_7, "method 'onViewClicked'");
    psw7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_8, "method 'onViewClicked'");
    psw8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_9, "method 'onViewClicked'");
    psw9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        // Every key forwards to the same onViewClicked, which tells keys apart by view ID, so the
        // order of these bindings has no effect.
        view = Utils.findRequiredView(source, R.id.psw_c, "method 'onViewClicked'");
    pswCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_0, "method 'onViewClicked'");
    psw0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
        view = Utils.findRequiredView(source, R.id.psw_back, "method 'onViewClicked'");
    pswBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept because the fields must still be cleared after this.target is nulled.
    PayPswActivity target = this.target;
    // Makes unbind single-use: the first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        // Clears the activity's references to its layout views.
        target.view_1 = null;
        target.view_2 = null;
        target.view_3 = null;
        target.view_4 = null;
        target.view_5 = null;
        target.view_6 = null;

    // Removing the listener breaks the link from the view back to the captured target before the
    // reference is dropped.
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
