/*
 * Connects SetQuestionActivity's four view fields to views in its layout and routes taps on
 * tv_right to onViewClicked. The constructor looks up each id in the source view, failing if one
 * is absent or of the wrong type. It keeps the tv_right view so unbind can remove its listener.
 * unbind clears the fields and the listener once; a second call throws IllegalStateException.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

/**
 * SetQuestionActivity 安全问题
 */

public class SetQuestionActivity_ViewBinding implements Unbinder {
  private SetQuestionActivity target;

  private View viewTvRight;

  public SetQuestionActivity_ViewBinding(SetQuestionActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetQuestionActivity_ViewBinding(final SetQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap on the complete button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View callbackView) {
        target.onViewClicked(callbackView);
      }
    });
    target.spinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'", Spinner.class);
    target.et_question = Utils.castView(Utils.findRequiredView(source, R.id.et_question, "field 'et_question'"), R.id.et_question, "field 'et_question'", EditText.class);
    target.ll_view = Utils.castView(Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'"), R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.spinner = null;
    target.et_question = null;
    target.ll_view = null;

    // The listener is removed through the kept view because tv_right on the target has just been
    // set to null.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
