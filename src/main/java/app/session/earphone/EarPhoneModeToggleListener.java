/*
 * When the separate item is clicked, shows the given toast and then sets the earphone mode on the
 * message list panel to the opposite of the stored preference.
 */
package app.session.earphone;

import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

public final class EarPhoneModeToggleListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final MessageListPanelEx.MsgItemEventListener eventListener;
    public final String toastText;

    @Override
    public final void onClick() {
        // The panel's container activity hosts the toast.
        ToastHelper.showToast(eventListener.panel.container.activity, toastText);
        // The new value is the inverse of the preference as it is read at click time, not a state
        // cached in this listener.
        eventListener.panel.setEarPhoneMode(!UserPreferences.isEarPhoneModeEnable(), true);
    }

    public EarPhoneModeToggleListener(MessageListPanelEx.MsgItemEventListener eventListener, String toastText) {
        this.eventListener = eventListener;
        this.toastText = toastText;
    }
}
