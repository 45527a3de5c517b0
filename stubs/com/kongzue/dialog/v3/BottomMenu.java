// Stands in for Kongzue DialogV3 com.kongzue.dialog.v3.BottomMenu (not served): a list of items at the bottom of the
// screen with a cancel row (cancelButtonText); picking an item closes it and tells the listener. show(...) builds and
// opens it, build(...) only builds it for a later show().
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {
    public String cancelButtonText;

    private final Context context;
    private final String[] items;
    private final OnMenuItemClickListener listener;
    private Dialog dialog;
    private TextView cancelView;

    private BottomMenu(Context context, String[] items, OnMenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /** Builds the menu; show() opens it. */
    public static BottomMenu build(Context context, String[] items, OnMenuItemClickListener listener) {
        return new BottomMenu(context, items, listener);
    }

    /** Builds and opens the menu. */
    public static BottomMenu show(Context context, String[] items, OnMenuItemClickListener listener) {
        BottomMenu bottomMenu = new BottomMenu(context, items, listener);
        bottomMenu.show();
        return bottomMenu;
    }

    /** Opens the menu, or shows the current cancel text if it is already open. */
    public void show() {
        if (dialog == null) {
            dialog = createMenu();
        }
        cancelView.setText(cancelButtonText != null ? cancelButtonText : context.getString(android.R.string.cancel));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Shows the current cancel text (and opens the menu if it is closed). */
    public void refreshView() {
        // This opens a closed menu as well, because it calls show(), but in the library refreshing
        // only redraws a menu that is already open.
        show();
    }

    private Dialog createMenu() {
        final Dialog menu = new Dialog(context);
        menu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int rowHeight = (int) (52 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = row(items[i], rowHeight, Color.BLACK);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.dismiss();
                    if (listener != null) {
                        listener.onClick(items[position], position);
                    }
                }
            });
            content.addView(row);
        }
        View gap = new View(context);
        gap.setBackgroundColor(Color.LTGRAY);
        content.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
        cancelView = row("", rowHeight, Color.GRAY);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
            }
        });
        content.addView(cancelView);
        menu.setContentView(content);
        Window window = menu.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return menu;
    }

    private TextView row(String text, int height, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }
}
