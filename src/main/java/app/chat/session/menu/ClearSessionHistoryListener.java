package app.chat.session.menu;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Clear choice in the session menu that leaves the sync flag off.
 */
public final class ClearSessionHistoryListener implements CustomAlertDialog.onSeparateItemClickListener {

    public final String sessionId;

    public final SessionTypeEnum sessionType;

    public ClearSessionHistoryListener(String contactId, SessionTypeEnum type) {
        this.sessionId = contactId;
        this.sessionType = type;
    }

    @Override
    public final void onClick() {
        // Passes false as the sync flag. The other clear listener passes true.
        NIMClient.getService(MsgService.class).clearServerHistory(sessionId, sessionType, false, "");
        // The list is told to empty right away. It does not wait for a result from the clear call.
        MessageListPanelHelper.getInstance().notifyClearMessages(sessionId);
    }
}
