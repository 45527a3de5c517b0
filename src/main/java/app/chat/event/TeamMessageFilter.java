package app.chat.event;

import com.netease.nim.uikit.business.session.utils.Preferences2;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.nordevia.tiantian.boomnan.config.preference.UserPreferences;

import java.util.Map;

/**
 * 过滤掉群禁言之类的通知
 */
public final class TeamMessageFilter implements IMMessageFilter {
    public static final TeamMessageFilter instance = new TeamMessageFilter();

    @Override
    public final boolean shouldIgnore(IMMessage message) {
        boolean result = false;
        // The preference gates only the announcement marker and the icon check; the
        // notification-type check below runs whatever it is set to.
        if (UserPreferences.getMsgIgnore()) {
            if (message.getAttachment() != null) {
                if (message.getAttachment() instanceof UpdateTeamAttachment) {
                    UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                    if (attachment.getField() == TeamFieldEnum.Announcement) {
                        // Marks the session as having a new announcement, even though this message
                        // is not ignored because of it.
                        Preferences2.saveKeyTeamNote(message.getSessionId(), "1");
                    }
                    // If any updated field is the icon, the whole message is hidden, even when
                    // other fields changed as well.
                    for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;
                        }
                    }
                }
            }
        }
        if (message.getAttachment() instanceof NotificationAttachment) { // 群通知过滤
            NotificationAttachment notificationAttachment = (NotificationAttachment) message.getAttachment();
            if (notificationAttachment == null) {
                return result;
            }
            NotificationType type = notificationAttachment.getType();
            // These member and team changes are dropped whatever the preference says; any other
            // notification type is kept.
            if (type == NotificationType.KickMember || type == NotificationType.LeaveTeam || type == NotificationType.UpdateTeam
                    || type == NotificationType.DismissTeam || type == NotificationType.TransferOwner
                    || type == NotificationType.AddTeamManager || type == NotificationType.RemoveTeamManager
                    || type == NotificationType.MuteTeamMember) {
                result = true;
            }
        }
        return result;
    }
}
