// Stands in for Kongzue DialogV3 com.kongzue.dialog.util.BaseDialog (not served): the base of the library's dialogs, as
// handed to an input dialog's button listener.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
