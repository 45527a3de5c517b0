/*
 * Connects a TeamRedDetailActivity's view fields and its wallet-button click to views found in a
 * layout tree, and releases them on unbind. Each constructor step looks up a required view by id,
 * casts it, and stores it in the activity. The button's listener forwards clicks to the activity's
 * onViewClicked. unbind may run only once, after which the activity fields and the button
 * reference are null.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.itheima.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordevia.tiantian.boomnan.R;

public class TeamRedDetailActivity_ViewBinding implements Unbinder {
  private TeamRedDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btnToWalletView;

  public TeamRedDetailActivity_ViewBinding(TeamRedDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TeamRedDetailActivity_ViewBinding(final TeamRedDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type, naming
    // the field in the message.
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.tv_nick = Utils.castView(Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'"), R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_words = Utils.castView(Utils.findRequiredView(source, R.id.tv_words, "field 'tv_words'"), R.id.tv_words, "field 'tv_words'", TextView.class);
    target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'", TextView.class);
    target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
    target.tv_detail = Utils.castView(Utils.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'"), R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.ll_view = Utils.castView(Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'"), R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_wallet, "method 'onViewClicked'");
    btnToWalletView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  public void unbind() {
    TeamRedDetailActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the null check above rejects any later call.
    this.target = null;

    target.avatar = null;
    target.tv_nick = null;
    target.tv_words = null;
    target.tv_money = null;
    target.list = null;
    target.tv_detail = null;
    target.ll_view = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the activity, so the activity can be garbage
    // collected.
    btnToWalletView.setOnClickListener(null);
    btnToWalletView = null;
  }
}
