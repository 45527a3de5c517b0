/*
 * Binds the create-group screen's name field and right title button into the activity's public
 * fields and sends button clicks to onViewClicked. tv_right is looked up once and serves both as a
 * field and as the click source, while et_group_name is only cast and stored. unbind nulls both
 * activity fields and removes the listener.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class CreateGroupNameActivity_ViewBinding implements Unbinder {
  private CreateGroupNameActivity target;

  private View viewTvRight;

  public CreateGroupNameActivity_ViewBinding(CreateGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateGroupNameActivity_ViewBinding(final CreateGroupNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    // castView fails if the layout places a widget other than a TextView under this id.
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener here, so edits to the name field reach the activity only when complete reads it.
    target.et_group_name = Utils.castView(Utils.findRequiredView(source, R.id.et_group_name, "field 'et_group_name'"), R.id.et_group_name, "field 'et_group_name'", EditText.class);
  }

  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    CreateGroupNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.et_group_name = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
