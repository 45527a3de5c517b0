/*
 * Binds FriendVerifyActivity's fields and routes clicks on tv_right and ll_tag to onViewClicked.
 * tv_right is both a field and a click source, while ll_tag is only a click source. Each clickable
 * view is therefore also retained here, so unbind can detach its listener. unbind nulls the six
 * fields and refuses a second call.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class FriendVerifyActivity_ViewBinding implements Unbinder {
  private FriendVerifyActivity target;

  private View tvRightBound;

  private View llTagBound;

  /**
   * Uses the decor view as the root, so the layout must be inflated before binding.
   */
  public FriendVerifyActivity_ViewBinding(FriendVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendVerifyActivity_ViewBinding(final FriendVerifyActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is bound first, so if a later lookup throws, tv_right already has its click
    // listener while the later fields stay null.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.nick = Utils.castView(Utils.findRequiredView(source, R.id.nick, "field 'nick'"), R.id.nick, "field 'nick'", TextView.class);
    target.account = Utils.castView(Utils.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
    target.tv_tag = Utils.castView(Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'"), R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.et_verify = Utils.castView(Utils.findRequiredView(source, R.id.et_verify, "field 'et_verify'"), R.id.et_verify, "field 'et_verify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'onViewClicked'");
    llTagBound = view;
    // Both listeners funnel into one handler that switches on the view id, so a new clickable id
    // needs a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendVerifyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.avatar = null;
    target.nick = null;
    target.account = null;
    target.tv_tag = null;
    target.et_verify = null;

    tvRightBound.setOnClickListener(null);
    tvRightBound = null;
    llTagBound.setOnClickListener(null);
    llTagBound = null;
  }
}
