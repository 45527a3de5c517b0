// Stand-in for the app's dialog library, obfuscated name of Kongzue DialogV3 BaseDialog: the dialog
// handed to an input dialog's button listener (d.j.a.c.c_2 is one).
package d.j.a.b;

public abstract class a_2 {
}
