/*
 * Wires a GroupChatAvatarActivity to the views of its window: each looked-up view is cast and
 * stored in a field of the activity, and six clickable rows get listeners that all forward to the
 * activity's single onViewClicked handler. The constructor does all lookups and wiring at once.
 * The binding keeps the activity and the six clickable views so that unbind can later detach
 * everything. unbind must be called at most once; a second call throws.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class GroupChatAvatarActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private GroupChatAvatarActivity target;

  /**
   * The six clickable views are kept here, whether or not the activity has a field for them, so
   * unbind can remove their listeners.
   */
  private View llSendView;

  private View llAddView;

  private View llCircleView;

  private View llRemarkView;

  private View llTagView;

  private View llReportView;

  public GroupChatAvatarActivity_ViewBinding(GroupChatAvatarActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set on the
    // activity before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatAvatarActivity_ViewBinding(final GroupChatAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree, and castView throws if the
    // found view is not the given class; the quoted text names the field in that error.
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.nickname = Utils.castView(Utils.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'", TextView.class);
    target.mobile = Utils.castView(Utils.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'", TextView.class);
    // This view is both stored in a field and given a listener, so the description mentions both
    // for a clearer error.
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'll_send' and method 'onViewClicked'");
    target.ll_send = Utils.castView(view, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    llSendView = view;
    // The debouncing listener filters rapid repeat clicks; every row shares one handler, so
    // onViewClicked has to tell rows apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_friend = Utils.castView(Utils.findRequiredView(source, R.id.ll_friend, "field 'll_friend'"), R.id.ll_friend, "field 'll_friend'", LinearLayout.class);
    target.ll_no_friend = Utils.castView(Utils.findRequiredView(source, R.id.ll_no_friend, "field 'll_no_friend'"), R.id.ll_no_friend, "field 'll_no_friend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onViewClicked'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'll_circle' and method 'onViewClicked'");
    target.ll_circle = Utils.castView(view, R.id.ll_circle, "field 'll_circle'", LinearLayout.class);
    llCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switch_sticky = Utils.castView(Utils.findRequiredView(source, R.id.switch_sticky, "field 'switch_sticky'"), R.id.switch_sticky, "field 'switch_sticky'", Switch.class);
    target.switch_notice = Utils.castView(Utils.findRequiredView(source, R.id.switch_notice, "field 'switch_notice'"), R.id.switch_notice, "field 'switch_notice'", Switch.class);
    target.switch_black = Utils.castView(Utils.findRequiredView(source, R.id.switch_black, "field 'switch_black'"), R.id.switch_black, "field 'switch_black'", Switch.class);
    target.tv_sex = Utils.castView(Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.castView(Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age'"), R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_bio = Utils.castView(Utils.findRequiredView(source, R.id.tv_bio, "field 'tv_bio'"), R.id.tv_bio, "field 'tv_bio'", TextView.class);
    target.tv_sex1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_sex_1, "field 'tv_sex1'"), R.id.tv_sex_1, "field 'tv_sex1'", TextView.class);
    target.tv_age1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_age_1, "field 'tv_age1'"), R.id.tv_age_1, "field 'tv_age1'", TextView.class);
    target.tv_bio1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bio_1, "field 'tv_bio1'"), R.id.tv_bio_1, "field 'tv_bio1'", TextView.class);
    target.iv_1 = Utils.castView(Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1'"), R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.castView(Utils.findRequiredView(source, R.id.iv_2, "field 'iv_2'"), R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.castView(Utils.findRequiredView(source, R.id.iv_3, "field 'iv_3'"), R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.castView(Utils.findRequiredView(source, R.id.iv_4, "field 'iv_4'"), R.id.iv_4, "field 'iv_4'", ImageView.class);
    // ll_remark, ll_tag and ll_report have no activity field; the local references saved here are
    // the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_remark, "method 'onViewClicked'");
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'onViewClicked'");
    llTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatAvatarActivity target = this.target;
    // The target is read into a local and the field cleared before any other work, so a second
    // call fails fast here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.avatar = null;
    target.nickname = null;
    target.mobile = null;
    target.ll_send = null;
    target.ll_friend = null;
    target.ll_no_friend = null;
    target.ll_add = null;
    target.ll_circle = null;
    target.switch_sticky = null;
    target.switch_notice = null;
    target.switch_black = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_bio = null;
    target.tv_sex1 = null;
    target.tv_age1 = null;
    target.tv_bio1 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;

    // Each anonymous listener captures the activity, so removing it breaks the reference from view
    // to activity; the saved view references are then released too.
    llSendView.setOnClickListener(null);
    llSendView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llCircleView.setOnClickListener(null);
    llCircleView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    llTagView.setOnClickListener(null);
    llTagView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
  }
}
