/*
 * Attaches FriendInfoActivity's six display fields to their views and sends clicks on btn_add to
 * onViewClicked. btn_add has no field of its own, so its view is held only in btnAddBound, which
 * unbind uses to remove the listener. unbind also nulls the display fields and throws if it is
 * called a second time.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  private FriendInfoActivity target;

  private View btnAddBound;

  /**
   * Looks views up under the window decor view, so setContentView must have run first.
   */
  public FriendInfoActivity_ViewBinding(FriendInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws at that lookup and leaves the fields after it
    // unbound.
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.nick = Utils.castView(Utils.findRequiredView(source, R.id.nick, "field 'nick'"), R.id.nick, "field 'nick'", TextView.class);
    target.account = Utils.castView(Utils.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
    target.tv_sex = Utils.castView(Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.castView(Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age'"), R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_bio = Utils.castView(Utils.findRequiredView(source, R.id.tv_bio, "field 'tv_bio'"), R.id.tv_bio, "field 'tv_bio'", TextView.class);
    View view;
    // The description names only the method, so a missing btn_add is reported as a click handler
    // that could not be bound.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nick = null;
    target.account = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_bio = null;

    btnAddBound.setOnClickListener(null);
    btnAddBound = null;
  }
}
