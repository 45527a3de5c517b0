/*
 * Wires TeamInfoSettingActivity to its layout using ButterKnife. The constructor looks up the
 * tv_right text view and the discussion_name edit text and stores them in the activity's fields.
 * It also sends clicks on tv_right and on the background view to the activity's single
 * onViewClicked handler. unbind undoes all of this and may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class TeamInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and then uses that null as the sign that the
   * bindings are already cleared.
   */
  private TeamInfoSettingActivity target;

  /**
   * Kept only so unbind can take its click listener off again.
   */
  private View tvRightView;

  private View backgroundView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public TeamInfoSettingActivity_ViewBinding(TeamInfoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamInfoSettingActivity_ViewBinding(final TeamInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the message names both the field and the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound to the field only, with no listener, so no reference to this view is kept for unbind.
    target.editText = Utils.castView(Utils.findRequiredView(source, R.id.discussion_name, "field 'editText'"), R.id.discussion_name, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.background, "method 'onViewClicked'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamInfoSettingActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.editText = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
