/*
 * Wires TagActivity's views by id: it assigns the tv_tag field and forwards clicks on the ll_tag
 * row to onViewClicked. unbind undoes both and may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  private View llTagView;

  public TagActivity_ViewBinding(TagActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TagActivity_ViewBinding(final TagActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either view is missing from the layout, or if tv_tag is not a TextView.
    target.tv_tag = Utils.castView(Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'"), R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'onViewClicked'");
    llTagView = view;
    // The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TagActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;

    llTagView.setOnClickListener(null);
    llTagView = null;
  }
}
