/*
 * Finds PublishVideoActivity's views in a root view and connects the tv_right, iv_play and
 * ll_visible clicks to onViewClicked through debouncing listeners. The constructor fills the four
 * view fields and records each clickable view. unbind nulls the fields, removes the three
 * listeners, and throws if it is called a second time.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  private PublishVideoActivity target;

  private View tvRightView;

  private View ivPlayView;

  private View llVisibleView;

  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    // iv_video is a field only and gets no listener.
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    // tv_right is both a field and a click source, so its view is kept in tvRightView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_visible = Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tv_visible'", TextView.class);
    target.et_word = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'et_word'", EditText.class);
    // iv_play and ll_visible have click handlers but no fields; their views are kept only so the
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visible, "method 'onViewClicked'");
    llVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishVideoActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video = null;
    target.tv_right = null;
    target.tv_visible = null;
    target.et_word = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    llVisibleView.setOnClickListener(null);
    llVisibleView = null;
  }
}
