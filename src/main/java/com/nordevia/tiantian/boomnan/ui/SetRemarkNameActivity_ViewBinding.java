/*
 * Binds SetRemarkNameActivity's tv_right and et_remark to its layout and forwards debounced taps
 * on tv_right to onViewClicked. The tv_right view is kept so unbind can detach its listener.
 * unbind nulls both fields and may run only once; a second call throws IllegalStateException.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

/**
 * SetRemarkNameActivity 备注名
 */

public class SetRemarkNameActivity_ViewBinding implements Unbinder {
  private SetRemarkNameActivity target;

  private View viewTvRight;

  public SetRemarkNameActivity_ViewBinding(SetRemarkNameActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SetRemarkNameActivity_ViewBinding(final SetRemarkNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View callbackView) {
        target.onViewClicked(callbackView);
      }
    });
    // findRequiredView throws if et_remark is missing, so the layout must contain that id.
    target.et_remark = Utils.castView(Utils.findRequiredView(source, R.id.et_remark, "field 'et_remark'"), R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  public void unbind() {
    SetRemarkNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.et_remark = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
