// Stand-in for the app's dialog library (Kongzue DialogV3 OnMenuItemClickListener, also seen as
// lib.dialog.core.listener.ItemClickListener and d.j.a.a.c_2): told which list item was picked.
package com.dialog.widget.listener;

public interface ItemClickListener {
    void onClick(String text, int position);
}
