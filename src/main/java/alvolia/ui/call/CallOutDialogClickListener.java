/*
 * The single static instance can be passed wherever a dialog click listener is required but the
 * click needs no handling.
 */
package alvolia.ui.call;

import android.content.DialogInterface;

/**
 * Shared click handler that does nothing.
 */
public final class CallOutDialogClickListener implements DialogInterface.OnClickListener {
    public static final CallOutDialogClickListener instance = new CallOutDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
