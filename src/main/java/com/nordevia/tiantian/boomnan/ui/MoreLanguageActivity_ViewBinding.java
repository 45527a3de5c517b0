/*
 * Connects a MoreLanguageActivity to its layout. The constructor finds each view by id under a
 * root view and fills the activity's right-hand text field and its nine mark image fields. It
 * attaches a listener that forwards to onViewClicked on the complete text and on each of the nine
 * language rows, and onViewClicked tells them apart by id. unbind clears those fields, detaches
 * every listener and may run only once.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class MoreLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already cleared.
   */
  private MoreLanguageActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; the row containers are
   * clicked but never stored in the activity.
   */
  private View tvRightView;

  private View llZhView;

  private View llEnView;

  private View llThView;

  private View llViView;

  private View llHiView;

  private View llJaView;

  private View llKoView;

  private View llEsView;

  private View llPtView;

  public MoreLanguageActivity_ViewBinding(MoreLanguageActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MoreLanguageActivity_ViewBinding(final MoreLanguageActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this text if tv_right is missing from the layout; this view is both stored in
    // the activity and made clickable.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener stops a quick second tap, on this view or any other debounced one,
    // from reaching onViewClicked before the first tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each image is cast to ImageView; a view of another type with this id throws instead of being
    // assigned.
    target.iv_zh = Utils.castView(Utils.findRequiredView(source, R.id.iv_zh, "field 'iv_zh'"), R.id.iv_zh, "field 'iv_zh'", ImageView.class);
    target.iv_en = Utils.castView(Utils.findRequiredView(source, R.id.iv_en, "field 'iv_en'"), R.id.iv_en, "field 'iv_en'", ImageView.class);
    target.iv_th = Utils.castView(Utils.findRequiredView(source, R.id.iv_th, "field 'iv_th'"), R.id.iv_th, "field 'iv_th'", ImageView.class);
    target.iv_vi = Utils.castView(Utils.findRequiredView(source, R.id.iv_vi, "field 'iv_vi'"), R.id.iv_vi, "field 'iv_vi'", ImageView.class);
    target.iv_hi = Utils.castView(Utils.findRequiredView(source, R.id.iv_hi, "field 'iv_hi'"), R.id.iv_hi, "field 'iv_hi'", ImageView.class);
    target.iv_ja = Utils.castView(Utils.findRequiredView(source, R.id.iv_ja, "field 'iv_ja'"), R.id.iv_ja, "field 'iv_ja'", ImageView.class);
    target.iv_ko = Utils.castView(Utils.findRequiredView(source, R.id.iv_ko, "field 'iv_ko'"), R.id.iv_ko, "field 'iv_ko'", ImageView.class);
    target.iv_es = Utils.castView(Utils.findRequiredView(source, R.id.iv_es, "field 'iv_es'"), R.id.iv_es, "field 'iv_es'", ImageView.class);
    target.iv_pt = Utils.castView(Utils.findRequiredView(source, R.id.iv_pt, "field 'iv_pt'"), R.id.iv_pt, "field 'iv_pt'", ImageView.class);
    // Row containers need no cast because only their clicks are used; all nine share
    // onViewClicked, which sets index from the row's id.
    view = Utils.findRequiredView(source, R.id.ll_zh, "method 'onViewClicked'");
    llZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_en, "method 'onViewClicked'");
    llEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_th, "method 'onViewClicked'");
    llThView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vi, "method 'onViewClicked'");
    llViView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hi, "method 'onViewClicked'");
    llHiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ja, "method 'onViewClicked'");
    llJaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ko, "method 'onViewClicked'");
    llKoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_es, "method 'onViewClicked'");
    llEsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pt, "method 'onViewClicked'");
    llPtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreLanguageActivity target = this.target;
    // Calling unbind twice throws here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views.
    target.tv_right = null;
    target.iv_zh = null;
    target.iv_en = null;
    target.iv_th = null;
    target.iv_vi = null;
    target.iv_hi = null;
    target.iv_ja = null;
    target.iv_ko = null;
    target.iv_es = null;
    target.iv_pt = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    llZhView.setOnClickListener(null);
    llZhView = null;

    llEnView.setOnClickListener(null);
    llEnView = null;

    llThView.setOnClickListener(null);
    llThView = null;

    llViView.setOnClickListener(null);
    llViView = null;

    llHiView.setOnClickListener(null);
    llHiView = null;

    llJaView.setOnClickListener(null);
    llJaView = null;

    llKoView.setOnClickListener(null);
    llKoView = null;

    llEsView.setOnClickListener(null);
    llEsView = null;

    llPtView.setOnClickListener(null);
    llPtView = null;
  }
}
