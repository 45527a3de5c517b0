/*
 * Binds et_psw and tv_right onto GetPayPswActivity and sends debounced tv_right clicks to
 * onViewClicked. tvRightBound keeps that view so unbind can drop its listener after nulling the
 * fields.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class GetPayPswActivity_ViewBinding implements Unbinder {
  private GetPayPswActivity target;

  private View tvRightBound;

  /**
   * The decor view is the lookup root, so the content view must be set first.
   */
  public GetPayPswActivity_ViewBinding(GetPayPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetPayPswActivity_ViewBinding(final GetPayPswActivity target, View source) {
    this.target = target;

    target.et_psw = Utils.castView(Utils.findRequiredView(source, R.id.et_psw, "field 'et_psw'"), R.id.et_psw, "field 'et_psw'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GetPayPswActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_psw = null;
    target.tv_right = null;

    tvRightBound.setOnClickListener(null);
    tvRightBound = null;
  }
}
