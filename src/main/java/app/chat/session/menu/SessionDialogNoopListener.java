package app.chat.session.menu;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

/**
 * Handler for the cancel item. It clears nothing.
 */
public final class SessionDialogNoopListener implements CustomAlertDialog.onSeparateItemClickListener {
    public static final SessionDialogNoopListener instance = new SessionDialogNoopListener();

    @Override
    public final void onClick() {
    }
}
