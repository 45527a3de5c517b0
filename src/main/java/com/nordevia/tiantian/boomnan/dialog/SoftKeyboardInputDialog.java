/*
 * A bottom-docked input dialog. onCreate builds the window and wires the send button, which passes
 * non-empty text to the listener set with setOnDialogClick. The dialog never closes itself or
 * clears the box, so the listener decides what happens after a send, and the hint is fixed when
 * the dialog is constructed.
 */
package com.nordevia.tiantian.boomnan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.nordevia.tiantian.boomnan.R;

/**
 * A one-line input at the bottom of the screen with the keyboard up and a send button, for
 * comments and replies. The text goes to OnDialogClick.sendReply; the caller dismisses the dialog.
 */
public class SoftKeyboardInputDialog extends Dialog {

    private final String hint;
    private OnDialogClick mOnDialogClick;

    public SoftKeyboardInputDialog(Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_soft_keyboard_input);
        Window window = getWindow();
        // Bottom gravity with full width and wrap-content height docks the input bar to the screen
        // bottom, above the keyboard.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with requestFocus below, this keeps the keyboard up whenever the dialog's
        // window has focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Final so the click listener below can read the box at the moment of each tap.
        final EditText etInput = findViewById(R.id.et_input);
        etInput.setHint(hint);
        etInput.requestFocus();
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etInput.getText().toString();
                // Empty text is dropped, but whitespace-only text passes because isEmpty checks
                // only length; with no listener set the tap does nothing.
                if (!TextUtils.isEmpty(text) && mOnDialogClick != null) {
                    // The text stays in the box and the dialog stays open after this; clearing and
                    // dismissing are up to the listener.
                    mOnDialogClick.sendReply(text);
                }
            }
        });
    }

    /**
     * Works before or after show(), since the listener is read on each tap.
     */
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.mOnDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void sendReply(String text);
    }
}
