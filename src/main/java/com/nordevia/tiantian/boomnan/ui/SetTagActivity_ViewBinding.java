/*
 * Binds SetTagActivity's RecyclerView field and sends debounced taps on the ll_add_tag row to
 * onViewClicked. ll_add_tag has no field in the activity; only its view is kept here, so unbind
 * can remove its listener. unbind clears list and the listener, and a second call throws
 * IllegalStateException.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

/**
 * SetTagActivity 标签
 */

public class SetTagActivity_ViewBinding implements Unbinder {
  private SetTagActivity target;

  private View viewAddTag;

  public SetTagActivity_ViewBinding(SetTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetTagActivity_ViewBinding(final SetTagActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
    // Only the click method is bound for this id, so the view is looked up but never cast into a
    // field.
    view = Utils.findRequiredView(source, R.id.ll_add_tag, "method 'onViewClicked'");
    viewAddTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View callbackView) {
        target.onViewClicked(callbackView);
      }
    });
  }

  @Override
  public void unbind() {
    SetTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    viewAddTag.setOnClickListener(null);
    viewAddTag = null;
  }
}
