/*
 * ButterKnife binding for RegisterActivity: it fills seven view fields by id and wires four
 * clickable views to the activity's onViewClicked through debouncing listeners. btn_code is both a
 * field and a click target, ll_code is kept as a plain View with no cast, and iv_eye and checkbox
 * are fields only. unbind clears everything and may run once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.nordevia.tiantian.boomnan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private RegisterActivity target;

  private View btnCodeView;

  private View closeView;

  private View toLoginView;

  private View nextView;

  /**
   * Looks up every view under the activity's decor view, so the layout must already be set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.castView(
        Utils.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsw = Utils.castView(
        Utils.findRequiredView(source, R.id.et_psw, "field 'etPsw'"), R.id.et_psw, "field 'etPsw'", EditText.class);
    target.et_code = Utils.castView(
        Utils.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'", EditText.class);
    // One lookup serves both the field and the click listener, so the same View is cast into
    // btn_code and kept in btnCodeView.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onViewClicked'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox = Utils.castView(
        Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // No castView is needed here because the field takes a plain View.
    target.ll_code = Utils.findRequiredView(source, R.id.ll_code, "field 'll_code'");
    // iv_eye is bound as a field only; this binding attaches no listener to it.
    target.iv_eye = Utils.castView(
        Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye'"), R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    // close, to_login and next each forward the clicked view, so the shared handler can branch on
    // its id.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "method 'onViewClicked'");
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after target is cleared, so a repeated unbind throws before any of this
    // runs.
    target.etAccount = null;
    target.etPsw = null;
    target.et_code = null;
    target.btn_code = null;
    target.checkbox = null;
    target.ll_code = null;
    target.iv_eye = null;

    // Listeners are detached from each stored view so that none keeps a reference to the activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
