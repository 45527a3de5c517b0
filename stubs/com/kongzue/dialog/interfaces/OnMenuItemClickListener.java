// Stands in for Kongzue DialogV3 com.kongzue.dialog.interfaces.OnMenuItemClickListener (not served): told which bottom
// menu item was picked.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int position);
}
