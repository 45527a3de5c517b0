/*
 * ButterKnife binding for RegisterActivity3: the constructor looks up six views by id and stores
 * them in the activity's fields. It then attaches a debouncing click listener to five more views,
 * and each listener forwards to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class RegisterActivity3_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterActivity3 target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View closeView;

  private View nextView;

  private View llAvatarView;

  private View llNickView;

  private View llSexView;

  /**
   * Binds against the window's decor view, so the content layout must already be set.
   */
  public RegisterActivity3_ViewBinding(RegisterActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity3_ViewBinding(final RegisterActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not of the stated class; the quoted string names the field in that message.
    target.tv_nick = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'"), R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_sex = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.avatar = Utils.castView(
        Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.ll_view = Utils.castView(
        Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'"), R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.spinner = Utils.castView(
        Utils.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'", Spinner.class);
    target.et_question = Utils.castView(
        Utils.findRequiredView(source, R.id.et_question, "field 'et_question'"), R.id.et_question, "field 'et_question'", EditText.class);
    // All five click targets share onViewClicked, which switches on the view id;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onViewClicked'");
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onViewClicked'");
    llNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled only after target has been cleared, so a repeated call fails before
    // touching the activity.
    target.tv_nick = null;
    target.tv_sex = null;
    target.avatar = null;
    target.ll_view = null;
    target.spinner = null;
    target.et_question = null;

    // Detaching each listener drops the anonymous classes that hold a reference to target.
    closeView.setOnClickListener(null);
    closeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llNickView.setOnClickListener(null);
    llNickView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
  }
}
