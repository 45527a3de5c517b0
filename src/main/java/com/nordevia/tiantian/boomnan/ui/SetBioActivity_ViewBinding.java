/*
 * Connects SetBioActivity's tv_right and et_bio fields to its layout and sends taps on tv_right to
 * onViewClicked; unbind reverses both and may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class SetBioActivity_ViewBinding implements Unbinder {
  private SetBioActivity target;

  private View tvRightView;

  public SetBioActivity_ViewBinding(SetBioActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SetBioActivity_ViewBinding(final SetBioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if tv_right is absent.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    // Keeping the view here lets unbind detach its listener after target.tv_right is nulled.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_bio = Utils.castView(Utils.findRequiredView(source, R.id.et_bio, "field 'et_bio'"), R.id.et_bio, "field 'et_bio'", EditText.class);
  }

  @Override
  public void unbind() {
    SetBioActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.et_bio = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
