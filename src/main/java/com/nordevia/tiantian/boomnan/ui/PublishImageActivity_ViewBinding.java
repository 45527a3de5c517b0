/*
 * Finds PublishImageActivity's views in a root view and routes clicks on tv_right and ll_visible
 * to onViewClicked through debouncing listeners. The constructor looks up each required view and
 * fills the activity's fields. unbind clears those fields and both click listeners, and it can run
 * only once.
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

public class PublishImageActivity_ViewBinding implements Unbinder {
  private PublishImageActivity target;

  private View tvRightView;

  private View llVisibleView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public PublishImageActivity_ViewBinding(PublishImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishImageActivity_ViewBinding(final PublishImageActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is both a field and a click source, so its view is also kept in tvRightView so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_visible = Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tv_visible'", TextView.class);
    target.et_word = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'et_word'", EditText.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nineGridView, "field 'mNineGridView'", NineGridView.class);
    // ll_visible is only a click source; no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.ll_visible, "method 'onViewClicked'");
    llVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishImageActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.tv_visible = null;
    target.et_word = null;
    target.mNineGridView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llVisibleView.setOnClickListener(null);
    llVisibleView = null;
  }
}
