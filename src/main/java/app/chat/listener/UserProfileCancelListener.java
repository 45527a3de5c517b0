package app.chat.listener;

import android.content.DialogInterface;

/**
 * Cancelling the dialog triggers nothing.
 */
public final class UserProfileCancelListener implements DialogInterface.OnCancelListener {
    public static final UserProfileCancelListener instance = new UserProfileCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
