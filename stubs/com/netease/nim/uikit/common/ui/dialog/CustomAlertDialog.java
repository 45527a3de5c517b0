// Stand-in for the NetEase IM UIKit CustomAlertDialog, written from its callers: a titled list of items, each with
// its own click listener; a click closes the dialog and runs the item's listener.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertDialog extends Dialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private String title;

    private final List<String> items = new ArrayList<>();

    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();

    public CustomAlertDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? null : title.toString();
    }

    public void addItem(String item, onSeparateItemClickListener listener) {
        items.add(item);
        listeners.add(listener);
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void show() {
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(padding, padding, padding, padding);
            layout.addView(titleView);
        }
        for (int i = 0; i < items.size(); i++) {
            final onSeparateItemClickListener listener = listeners.get(i);
            TextView itemView = new TextView(context);
            itemView.setText(items.get(i));
            itemView.setTextSize(16);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
            layout.addView(itemView);
        }
        setContentView(layout);
        super.show();
    }
}
