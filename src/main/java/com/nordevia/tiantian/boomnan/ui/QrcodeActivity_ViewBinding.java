/*
 * Finds QrcodeActivity's views in a root view and sends clicks on keep to onViewClicked through a
 * debouncing listener. The constructor fills the three view fields and keeps the keep view. unbind
 * clears the fields, detaches the listener, and throws on a second call.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  private View keepView;

  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrcodeActivity_ViewBinding(final QrcodeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // ll_view is bound as a plain View, so its type is not checked.
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    // keep has only a click handler; its view is kept so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.keep, "method 'onViewClicked'");
    keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrcodeActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qrcode = null;
    target.tv_username = null;
    target.ll_view = null;

    keepView.setOnClickListener(null);
    keepView = null;
  }
}
