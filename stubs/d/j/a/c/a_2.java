// Stand-in for the app's dialog library, obfuscated name of Kongzue DialogV3 BottomMenu: the bottom menu
// com.dialog.widget.view.ListDialog; n() opens it, s is the cancel text and m() shows it again with that text.
package d.j.a.c;

import android.content.Context;

import com.dialog.widget.view.ListDialog;

import d.j.a.a.c_2;

public class a_2 extends ListDialog {
    public String s;

    public a_2(Context context, String[] items, c_2 listener) {
        super(context, items, listener);
    }

    public static a_2 n(Context context, String[] items, c_2 listener) {
        a_2 menu = new a_2(context, items, listener);
        menu.show();
        return menu;
    }

    public void m() {
        cancelText = s;
        show();
    }
}
