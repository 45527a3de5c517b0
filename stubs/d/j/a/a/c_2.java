// Stand-in for the app's dialog library, obfuscated name of Kongzue DialogV3 OnMenuItemClickListener:
// the same listener as com.dialog.widget.listener.ItemClickListener.
package d.j.a.a;

import com.dialog.widget.listener.ItemClickListener;

public interface c_2 extends ItemClickListener {
}
