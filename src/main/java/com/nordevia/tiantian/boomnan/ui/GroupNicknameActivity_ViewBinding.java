/*
 * Connects a GroupNicknameActivity to its inflated views. The constructor looks up the right-hand
 * text view, the nickname edit field and the background view, and stores the first two in the
 * activity's fields. Clicks on the text view and on the background both go to the activity's
 * onViewClicked through debounced listeners. unbind may run once: it clears the fields and both
 * listeners, and a second call throws.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class GroupNicknameActivity_ViewBinding implements Unbinder {
  private GroupNicknameActivity target;

  private View tvRightView;

  /**
   * Kept only so unbind can detach its listener, because the background view has no field in the
   * activity.
   */
  private View backgroundView;

  public GroupNicknameActivity_ViewBinding(GroupNicknameActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GroupNicknameActivity_ViewBinding(final GroupNicknameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.regularTeamNickname = Utils.castView(Utils.findRequiredView(source, R.id.discussion_name, "field 'regularTeamNickname'"), R.id.discussion_name, "field 'regularTeamNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.background, "method 'onViewClicked'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupNicknameActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.regularTeamNickname = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
