/*
 * Links AddFriendActivity's fields and click handlers to its layout views, and undoes those links
 * on unbind. The one-argument constructor searches the window's decor view. tv_right and
 * btn_qrcode both forward clicks to onViewClicked through DebouncingOnClickListener, and both
 * views are kept so unbind can remove those listeners.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View tvRightView;

  private View btnQrcodeView;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, so a missing view shows up at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_count = Utils.castView(Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'", TextView.class);
    target.et_account = Utils.castView(Utils.findRequiredView(source, R.id.et_account, "field 'et_account'"), R.id.et_account, "field 'et_account'", EditText.class);
    // btn_qrcode gets only a click handler; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "method 'onViewClicked'");
    btnQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.tv_count = null;
    target.et_account = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnQrcodeView.setOnClickListener(null);
    btnQrcodeView = null;
  }
}
