/*
 * Binds MyUserInfoActivity to its layout in the ButterKnife style. The constructor looks up six
 * views into the activity's fields and gives six rows click listeners that all forward to
 * onViewClicked, keeping those rows so unbind can detach them. unbind then clears everything, and
 * it may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class MyUserInfoActivity_ViewBinding implements Unbinder {
  private MyUserInfoActivity target;

  private View viewAvatar;

  private View viewNick;

  private View viewSex;

  private View viewAge;

  private View viewBio;

  private View viewQrcode;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view has the wrong type; the quoted strings name the field in those errors.
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.tv_nick = Utils.castView(Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'"), R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_account = Utils.castView(Utils.findRequiredView(source, R.id.tv_account, "field 'tv_account'"), R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_age = Utils.castView(Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age'"), R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_sex = Utils.castView(Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_bio = Utils.castView(Utils.findRequiredView(source, R.id.tv_bio, "field 'tv_bio'"), R.id.tv_bio, "field 'tv_bio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onViewClicked'");
    viewAvatar = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one has
    // been handled, so a double tap does not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onViewClicked'");
    viewNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bio, "method 'onViewClicked'");
    viewBio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onViewClicked'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes any second call fail with IllegalStateException. The view fields
   * are then nulled and the listeners removed, so the bindings no longer hold the activity.
   */
  @Override
  public void unbind() {
    MyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tv_nick = null;
    target.tv_account = null;
    target.tv_age = null;
    target.tv_sex = null;
    target.tv_bio = null;

    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNick.setOnClickListener(null);
    viewNick = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewBio.setOnClickListener(null);
    viewBio = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
  }
}
