/*
 * Looks up BillListActivity's refresh layout and list by id, assigns them to its fields and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root of
 * the search.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordevia.tiantian.boomnan.R;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  public BillListActivity_ViewBinding(BillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.list = null;
  }
}
