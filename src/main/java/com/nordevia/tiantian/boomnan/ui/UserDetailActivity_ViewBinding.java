/*
 * Wires UserDetailActivity to its layout using ButterKnife. The constructor fills the activity's
 * ten @BindView fields and sends clicks on ll_circle to onViewClicked. unbind clears those fields
 * and the listener, and may be called only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private UserDetailActivity target;

  /**
   * The only view given a listener, so it is the only one kept for unbind.
   */
  private View llCircleView;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Searches from the decor view, which requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, throws here. The layout
   * must therefore contain all eleven ids with matching view types.
   */
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.nickname = Utils.castView(Utils.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'", TextView.class);
    target.mobile = Utils.castView(Utils.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'", TextView.class);
    target.tv_sex = Utils.castView(Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.castView(Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age'"), R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_bio = Utils.castView(Utils.findRequiredView(source, R.id.tv_bio, "field 'tv_bio'"), R.id.tv_bio, "field 'tv_bio'", TextView.class);
    target.iv_1 = Utils.castView(Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1'"), R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.castView(Utils.findRequiredView(source, R.id.iv_2, "field 'iv_2'"), R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.castView(Utils.findRequiredView(source, R.id.iv_3, "field 'iv_3'"), R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.castView(Utils.findRequiredView(source, R.id.iv_4, "field 'iv_4'"), R.id.iv_4, "field 'iv_4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onViewClicked'");
    llCircleView = view;
    // The debouncing listener filters rapid repeat taps before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // Makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.mobile = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_bio = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;

    // Detaches the listener so the view no longer refers to the activity through it.
    llCircleView.setOnClickListener(null);
    llCircleView = null;
  }
}
