// Stand-in for the NetEase IM UIKit NIMPopupMenu, written from its callers: a pop-up menu of PopupMenuItems under an
// anchor view; a pick goes to the MenuItemClickListener.
package com.netease.nim.uikit.common.ui.popupmenu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

public class NIMPopupMenu {

    public interface MenuItemClickListener {
        void onItemClick(PopupMenuItem item);
    }

    private final Context context;
    private final List<PopupMenuItem> items;
    private final MenuItemClickListener listener;

    public NIMPopupMenu(Context context, List<PopupMenuItem> items, MenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void show(View anchor) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.size(); i++) {
            popupMenu.getMenu().add(0, i, i, items.get(i).getTitle());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (listener != null) {
                    listener.onItemClick(items.get(menuItem.getItemId()));
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
