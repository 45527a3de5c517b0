// Stands in for Kongzue DialogV3 com.kongzue.dialog.v3.InputDialog (not served): a title, a message and a text field
// with OK and cancel. inputText is the text, hintText the hint, onOkButtonClickListener the OK listener (returning false
// closes the dialog); refreshView() puts inputText and hintText into the open dialog.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class InputDialog extends BaseDialog {
    public String inputText;
    public String hintText;
    public OnInputDialogButtonClickListener onOkButtonClickListener;

    private final AlertDialog dialog;
    private final EditText input;

    private InputDialog(Context context, String title, String message, String okText, String cancelText) {
        input = new EditText(context);
        input.setSingleLine(true);
        // The cancel button only closes the dialog, and this stub offers no cancel listener,
        // unlike the library's InputDialog.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null)
                .create();
    }

    public static InputDialog show(Context context, String title, String message, String okText, String cancelText) {
        InputDialog inputDialog = new InputDialog(context, title, message, okText, cancelText);
        inputDialog.showDialog();
        return inputDialog;
    }

    private void showDialog() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkButtonClickListener == null || !onOkButtonClickListener.onClick(InputDialog.this, v, input.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void refreshView() {
        if (inputText != null) {
            input.setText(inputText);
            input.setSelection(inputText.length());
        }
        input.setHint(hintText);
    }
}
