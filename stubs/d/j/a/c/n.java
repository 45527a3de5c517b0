// Stand-in for the app's dialog library, obfuscated name of Kongzue DialogV3 WaitDialog: p() opens a
// wait dialog (see com.dialog.widget.view.DialogFactory) and returns it.
package d.j.a.c;

import android.content.Context;

public class n {

    public static m p(Context context, String message) {
        m dialog = new m(context, message);
        dialog.show();
        return dialog;
    }
}
