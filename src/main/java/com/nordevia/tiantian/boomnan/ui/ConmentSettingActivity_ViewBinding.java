/*
 * Connects the settings activity's clickable rows to its single click handler and later detaches
 * them. Each constructor looks up every row by id under a root view and keeps a reference to it.
 * It then attaches a debouncing listener that passes the tapped view to target.onViewClicked, so
 * that method must tell rows apart by view id. unbind may run only once; it clears the target, the
 * listeners and the view references.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

/**
 * Wires seven clickable rows of the settings screen to target.onViewClicked and releases them again
 * in unbind.
 */
public class ConmentSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding is already released, so a
   * second unbind throws.
   */
  private ConmentSettingActivity target;

  /**
   * These view fields are kept only so unbind can remove their listeners; nothing else reads them.
   */
  private View viewExit;

  private View viewDeleteAccount;

  private View viewHc;

  private View viewJl;

  private View viewYs;

  private View viewLanguage;

  private View viewNotify;

  public ConmentSettingActivity_ViewBinding(ConmentSettingActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content after setContentView or the lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public ConmentSettingActivity_ViewBinding(final ConmentSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when ll_exit is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onViewClicked'");
    viewExit = view;
    // The debouncing listener ignores a click arriving before the previous one is handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_account, "method 'onViewClicked'");
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hc, "method 'onViewClicked'");
    viewHc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jl, "method 'onViewClicked'");
    viewJl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ys, "method 'onViewClicked'");
    viewYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notify, "method 'onViewClicked'");
    viewNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  public void unbind() {
    // The target is nulled first, so a repeated call stops here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's hold on target, so views outliving the
    // activity no longer keep it reachable.
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
    viewHc.setOnClickListener(null);
    viewHc = null;
    viewJl.setOnClickListener(null);
    viewJl = null;
    viewYs.setOnClickListener(null);
    viewYs = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewNotify.setOnClickListener(null);
    viewNotify = null;
  }
}
