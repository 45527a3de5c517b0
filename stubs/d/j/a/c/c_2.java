// Stand-in for the app's dialog library, obfuscated name of Kongzue DialogV3 InputDialog: a title, a
// message and a text field with OK and cancel. O is the text, P the hint, Q the OK listener (returning
// false closes the dialog); m() puts O and P into the open dialog.
package d.j.a.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import d.j.a.a.b_2;
import d.j.a.b.a_2;

public class c_2 extends a_2 {
    public String O;
    public String P;
    public b_2 Q;

    private final AlertDialog dialog;
    private final EditText input;

    public c_2(Context context, String title, String message, String okText, String cancelText) {
        input = new EditText(context);
        input.setSingleLine(true);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null)
                .create();
    }

    public static c_2 s(Context context, String title, String message, String okText, String cancelText) {
        c_2 inputDialog = new c_2(context, title, message, okText, cancelText);
        inputDialog.show();
        return inputDialog;
    }

    private void show() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Q == null || !Q.onClick(c_2.this, v, input.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void m() {
        if (O != null) {
            input.setText(O);
            input.setSelection(O.length());
        }
        input.setHint(P);
    }
}
