// Stand-in for the app's dialog library bottom menu (Kongzue DialogV3 BottomMenu, also seen as
// d.j.a.c.a_2 and as ListDialog under lib.dialog.core.widget and popup.dialog.core.view): a list of
// items at the bottom of the screen with a cancel row; picking an item closes it and tells the listener.
package com.dialog.widget.view;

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

import com.dialog.widget.listener.ItemClickListener;

public class ListDialog {
    public String cancelText;

    private final Context context;
    private final String[] items;
    private final ItemClickListener listener;
    private Dialog dialog;
    private TextView cancelView;

    public ListDialog(Context context, String[] items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /** Builds the menu; show() opens it. */
    public static ListDialog create(Context context, String[] items, ItemClickListener listener) {
        return new ListDialog(context, items, listener);
    }

    /** Builds and opens the menu. */
    public static ListDialog show(Context context, String[] items, ItemClickListener listener) {
        ListDialog listDialog = new ListDialog(context, items, listener);
        listDialog.show();
        return listDialog;
    }

    /** Opens the menu, or shows the current cancel text if it is already open. */
    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        cancelView.setText(cancelText != null ? cancelText : context.getString(android.R.string.cancel));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog build() {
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
