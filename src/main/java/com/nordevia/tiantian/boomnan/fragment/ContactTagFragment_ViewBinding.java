/*
 * Butter Knife binding for ContactTagFragment that looks up the list and swipe views by id and
 * writes them into the fragment's public fields. A missing id or a view of the wrong type throws
 * while binding. unbind nulls both fields and can succeed only once.
 */
package com.nordevia.tiantian.boomnan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class ContactTagFragment_ViewBinding implements Unbinder {
  private ContactTagFragment target;

  public ContactTagFragment_ViewBinding(ContactTagFragment target, View source) {
    this.target = target;

    target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
    target.swipe = Utils.castView(Utils.findRequiredView(source, R.id.swipe, "field 'swipe'"), R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContactTagFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.swipe = null;
  }
}
