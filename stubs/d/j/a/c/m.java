// Stand-in for the app's dialog library, obfuscated name of Kongzue DialogV3 TipDialog: the wait dialog
// com.dialog.widget.view.LoadingDialog, with static n() = close every wait dialog and d() = close this one.
package d.j.a.c;

import android.content.Context;

import com.dialog.widget.view.LoadingDialog;

public class m extends LoadingDialog {

    public m(Context context, String message) {
        super(context, message);
    }

    public static void n() {
        LoadingDialog.dismiss();
    }

    public void d() {
        doDismiss();
    }
}
