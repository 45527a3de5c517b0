// Stands in for Kongzue DialogV3 com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener (not served): gets the
// input dialog's text when OK is pressed; returning false lets the dialog close.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnInputDialogButtonClickListener {
    boolean onClick(BaseDialog dialog, View v, String inputStr);
}
