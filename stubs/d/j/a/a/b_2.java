// Stand-in for the app's dialog library, obfuscated name of Kongzue DialogV3
// OnInputDialogButtonClickListener: gets the input dialog's text when OK is pressed; returning false
// lets the dialog close.
package d.j.a.a;

import android.view.View;

import d.j.a.b.a_2;

public interface b_2 {
    boolean onClick(a_2 dialog, View v, String inputStr);
}
