package app.chat.session.dialog;

import android.content.DialogInterface;

/**
 * For dialog buttons that need a listener but should do nothing when clicked.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
