package app.chat.session.menu;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Clear choice in the session menu that sets the sync flag.
 */
public final class ClearSessionHistoryWithServerListener implements CustomAlertDialog.onSeparateItemClickListener {

    public final String sessionId;

    public final SessionTypeEnum sessionType;

    public ClearSessionHistoryWithServerListener(String contactId, SessionTypeEnum type) {
        this.sessionId = contactId;
        this.sessionType = type;
    }

    @Override
    public final void onClick() {
        // Same call as the plain clear, but the sync flag is true.
        NIMClient.getService(MsgService.class).clearServerHistory(sessionId, sessionType, true, "");
        // The list is emptied at once, whether or not the clear call succeeds.
        MessageListPanelHelper.getInstance().notifyClearMessages(sessionId);
    }
}
