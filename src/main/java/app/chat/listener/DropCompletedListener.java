package app.chat.listener;

import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 *  红点拖拽完成监听器
 */
public final class DropCompletedListener implements DropCover.IDropCompletedListener {
    public static final DropCompletedListener instance = new DropCompletedListener();

    @Override
    public final void onCompleted(Object object, boolean explosive) {
        // Only a drop that explodes clears counts. A drop that snaps back changes nothing.
        if (object != null && explosive) {
            if (object instanceof RecentContact) {
                RecentContact recentContact = (RecentContact) object;
                // Clears unread only for the dragged contact's session.
                NIMClient.getService(MsgService.class).clearUnreadCount(recentContact.getContactId(), recentContact.getSessionType());
            } else if (object instanceof String) {
                String type = (String) object;
                // The string "0" clears unread for every session. "1" resets the system message
                // unread count. Other strings are ignored.
                if (type.contentEquals("0")) {
                    NIMClient.getService(MsgService.class).clearAllUnreadCount();
                } else if (type.contentEquals("1")) {
                    NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
                }
            }
        }
    }
}
