package app.chat.listener;

import android.content.DialogInterface;

import com.nordevia.tiantian.boomnan.ui.UserProfileActivity;

/**
 * Cancelling the dialog triggers nothing.
 */
public final class UserProfileCancelListener implements DialogInterface.OnCancelListener {
    public static final UserProfileCancelListener instance = new UserProfileCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int requestCode = UserProfileActivity.REQUEST_CODE;
    }
}
