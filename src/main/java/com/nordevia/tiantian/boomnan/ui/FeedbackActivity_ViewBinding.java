/*
 * Connects FeedbackActivity's three view fields by id, looking them up from the given root or from
 * the window's decor view. Clicks on tv_right are sent to onViewClicked. unbind nulls every field
 * and removes the click listener.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lwkandroid.widget.ngv.NineGridView;
import com.nordevia.tiantian.boomnan.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can still reach the clicked view and remove its listener after the target's
   * field is nulled.
   */
  private View tvRightView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_content = Utils.castView(Utils.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'", EditText.class);
    target.mNineGridView = Utils.castView(Utils.findRequiredView(source, R.id.nineGridView, "field 'mNineGridView'"), R.id.nineGridView, "field 'mNineGridView'", NineGridView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Because the first unbind set target to null, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.et_content = null;
    target.mNineGridView = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
