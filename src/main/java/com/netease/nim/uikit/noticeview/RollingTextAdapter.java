/*
 * Supplies the row count and the per-index views that TextFlipper builds its rows from.
 */
package com.netease.nim.uikit.noticeview;

import android.view.View;

public abstract class RollingTextAdapter {

    public abstract int getCount();

    public abstract View getView(int position);
}
