/*
 * Connects a ModifyQuestionActivity to its layout. The constructor looks up each view by id under
 * a root view and stores the typed views in the activity's fields. It routes clicks on the
 * right-hand title text and on the forget button to onViewClicked. unbind undoes all of this and
 * may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class ModifyQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ModifyQuestionActivity target;

  private View tvRightView;

  private View btnForgetView;

  public ModifyQuestionActivity_ViewBinding(ModifyQuestionActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyQuestionActivity_ViewBinding(final ModifyQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the text names the missing binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_question = Utils.castView(Utils.findRequiredView(source, R.id.tv_question, "field 'tv_question'"), R.id.tv_question, "field 'tv_question'", TextView.class);
    target.et_answer_old = Utils.castView(Utils.findRequiredView(source, R.id.et_answer_old, "field 'et_answer_old'"), R.id.et_answer_old, "field 'et_answer_old'", EditText.class);
    target.et_answer_new = Utils.castView(Utils.findRequiredView(source, R.id.et_answer_new, "field 'et_answer_new'"), R.id.et_answer_new, "field 'et_answer_new'", EditText.class);
    // This view is kept only as a click target, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'onViewClicked'");
    btnForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyQuestionActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.tv_question = null;
    target.et_answer_old = null;
    target.et_answer_new = null;

    // Dropping the listeners releases the anonymous classes that hold target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
  }
}
