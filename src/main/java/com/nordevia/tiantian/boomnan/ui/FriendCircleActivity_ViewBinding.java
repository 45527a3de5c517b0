/*
 * Wires a FriendCircleActivity to the views in its layout. The constructor looks up each required
 * view under the source root, casts it into the matching activity field, and hooks tv_right,
 * avatar and iv_cover to the activity's shared onViewClicked handler. Those three clickable views
 * are also kept here, so unbind can detach their listeners after the activity's fields are nulled.
 * unbind may run only once; afterwards every bound field on the activity is null.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordevia.tiantian.boomnan.R;

public class FriendCircleActivity_ViewBinding implements Unbinder {
  private FriendCircleActivity target;

  private View tvRightBound;

  private View avatarBound;

  private View ivCoverBound;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs; otherwise findRequiredView finds nothing and throws.
   */
  public FriendCircleActivity_ViewBinding(FriendCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendCircleActivity_ViewBinding(final FriendCircleActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout, and
    // castView throws likewise if the view is not of the declared class. Binding therefore stops
    // at the first mismatch and leaves later fields unset.
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", ImageView.class);
    tvRightBound = view;
    // All three clickable views route to the same onViewClicked, which must tell them apart by
    // v.getId(); the debouncing listener drops repeat clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_back = Utils.castView(Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back'"), R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // view_title and view_line are held as plain View, so no cast is done.
    target.view_title = Utils.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    avatarBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nick = Utils.castView(Utils.findRequiredView(source, R.id.nick, "field 'nick'"), R.id.nick, "field 'nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onViewClicked'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    ivCoverBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendCircleActivity target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.list = null;
    target.tv_right = null;
    target.tv_back = null;
    target.appBarLayout = null;
    target.view_title = null;
    target.view_line = null;
    target.avatar = null;
    target.nick = null;
    target.iv_cover = null;

    // Listeners are removed through the retained views because the activity fields were just
    // nulled and can no longer reach them.
    tvRightBound.setOnClickListener(null);
    tvRightBound = null;
    avatarBound.setOnClickListener(null);
    avatarBound = null;
    ivCoverBound.setOnClickListener(null);
    ivCoverBound = null;
  }
}
