/*
 * Connects a LoginActivity to its inflated views. Every annotated field is looked up by id and
 * cast to its widget type. The login button, the register text and the btn_ys view get debounced
 * click listeners that all call the activity's onViewClicked, which tells them apart by view id.
 * The three clickable views are also held here because unbind needs them to detach listeners, and
 * btn_ys has no field in the activity. unbind clears the fields and listeners once; a second call
 * throws.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View registerTextView;

  private View btnYsView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when an id is missing from the layout,
    // and castView throws when the view has a different widget type.
    target.etAccount = Utils.castView(Utils.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'", EditText.class);
    target.tv_state = Utils.castView(Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state'"), R.id.tv_state, "field 'tv_state'", TextView.class);
    target.etPsw = Utils.castView(Utils.findRequiredView(source, R.id.et_psw, "field 'etPsw'"), R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.login_msg = Utils.castView(Utils.findRequiredView(source, R.id.login_msg, "field 'login_msg'"), R.id.login_msg, "field 'login_msg'", TextView.class);
    target.checkbox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'", TextView.class);
    target.tv_version = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version'"), R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_logininfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_logininfo, "field 'tv_logininfo'"), R.id.tv_logininfo, "field 'tv_logininfo'", TextView.class);
    target.iv_eye = Utils.castView(Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye'"), R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    target.ll_register = Utils.castView(Utils.findRequiredView(source, R.id.ll_register, "field 'll_register'"), R.id.ll_register, "field 'll_register'", LinearLayout.class);
    // btn_ys is looked up only to attach the click listener, because the activity declares no
    // field for it.
    view = Utils.findRequiredView(source, R.id.btn_ys, "method 'onViewClicked'");
    btnYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.tv_state = null;
    target.etPsw = null;
    target.btnLogin = null;
    target.register = null;
    target.login_msg = null;
    target.checkbox = null;
    target.tv_version = null;
    target.tv_logininfo = null;
    target.iv_eye = null;
    target.ll_register = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity after the
    // fields are cleared.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    registerTextView.setOnClickListener(null);
    registerTextView = null;
    btnYsView.setOnClickListener(null);
    btnYsView = null;
  }
}
