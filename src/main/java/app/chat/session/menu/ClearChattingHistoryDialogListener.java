/*
 * Dialog listener that captures a session id, its type and a flag at construction and acts only on
 * OK. The OK path first asks the SDK's MsgService to clear the stored history, then tells the
 * shared MessageListPanelHelper so an open message list drops its rows.
 */
package app.chat.session.menu;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * OK of the "sure to clear" dialog of the session menu's local clear items: clears the session's
 * local history (ignore = whether the clear is left unrecorded) and empties the open message list.
 */
public final class ClearChattingHistoryDialogListener implements EasyAlertDialogHelper.OnDialogActionListener {

    public final String sessionId;

    public final SessionTypeEnum sessionType;

    public final boolean ignore;

    public ClearChattingHistoryDialogListener(String contactId, SessionTypeEnum type, boolean ignore) {
        this.sessionId = contactId;
        this.sessionType = type;
        this.ignore = ignore;
    }

    /**
     * Cancel leaves both the stored history and the open list untouched.
     */
    @Override
    public void doCancelAction() {
    }

    @Override
    public void doOkAction() {
        // The clear is keyed by id and type together; the panel notice below uses the id alone.
        NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, sessionType, ignore);
        MessageListPanelHelper.getInstance().notifyClearMessages(sessionId);
    }
}
