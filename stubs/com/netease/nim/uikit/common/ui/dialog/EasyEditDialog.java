// Stand-in for the NetEase IM UIKit EasyEditDialog, written from its callers: a dialog with a title, a message, one
// text field and positive / negative buttons whose listeners the caller adds.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyEditDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final EditText editText;
    private final Button positiveButton;
    private final Button negativeButton;

    public EasyEditDialog(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        layout.addView(titleView);
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        editText = new EditText(context);
        layout.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setEditText(String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public String getEditMessage() {
        return editText.getText().toString();
    }

    public void addPositiveButtonListener(int textId, View.OnClickListener listener) {
        positiveButton.setText(textId);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(listener);
    }

    public void addNegativeButtonListener(int textId, View.OnClickListener listener) {
        negativeButton.setText(textId);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(listener);
    }
}
