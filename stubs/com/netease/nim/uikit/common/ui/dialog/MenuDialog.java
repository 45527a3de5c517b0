// Stand-in for the NetEase IM UIKit MenuDialog in the app's modified form, written from its callers
// (Context, title, showCheck, cancelable, checkedIndex, items, listener): a titled list; a click closes the dialog and
// hands the item text to the listener.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MenuDialog extends Dialog {

    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String name);
    }

    private final String title;
    private final boolean showCheck;
    private final int checkedIndex;
    private final List<String> items;
    private final MenuDialogOnButtonClickListener listener;

    public MenuDialog(Context context, String title, boolean showCheck, boolean cancelable, int checkedIndex,
                      List<String> items, MenuDialogOnButtonClickListener listener) {
        super(context);
        this.title = title;
        this.showCheck = showCheck;
        this.checkedIndex = checkedIndex;
        this.items = items;
        this.listener = listener;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        buildViews();
    }

    private void buildViews() {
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
            final String item = items.get(i);
            TextView itemView = new TextView(context);
            itemView.setText(showCheck && i == checkedIndex ? "\u2713 " + item : item);
            itemView.setTextSize(16);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onButtonClick(item);
                    }
                }
            });
            layout.addView(itemView);
        }
        setContentView(layout);
    }
}
