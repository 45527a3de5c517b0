/*
 * Connects the main screen to chat SDK events and later disconnects it. register(activity, true)
 * subscribes, seeds the unread badges, adds drag-to-clear and shows the sync dialog when needed.
 * register(activity, false) passes the same observers with false to unsubscribe, then tears the
 * rest down. The observers stay in static fields between the two calls because unsubscribing hands
 * the SDK the same instances.
 */
package com.nordevia.tiantian.boomnan.main.helper;

import android.view.ViewGroup;

import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.business.session.utils.reminder.ReminderManager;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.ui.MainActivity;

import app.chat.listener.CustomNotificationObserver;
import app.chat.listener.DismissProgressObserver;
import app.chat.listener.DropCompletedListener;
import app.chat.listener.SysMsgUnreadCountObserver;

import java.util.List;

/**
 * 主界面的监听：在线状态（被踢下线）、自定义通知、系统消息未读数与会话未读总数（经 ReminderManager 到主界面的红点）、拖拽清除未读红点、登录数据同步的进度。MainActivity 在 onCreate 中注册，在 onDestroy 中注销。
 */
public class MainObserverHelper {

    private static CustomNotificationObserver customNotificationObserver;
    private static Observer<StatusCode> onlineStatusObserver;

    /**
     * Any change to recent contacts recomputes the total session unread count rather than
     * adjusting it by the changed entries.
     */
    private static final Observer<List<RecentContact>> recentContactObserver = recents -> updateSessionUnreadNum();

    public static void register(MainActivity activity, boolean register) {
        if (register) {
            // New observers are made only on register because they capture this activity; the
            // unregister path reuses the ones already stored.
            customNotificationObserver = new CustomNotificationObserver(activity);
            // 被其他端踢下线：回到登录页并提示
            onlineStatusObserver = code -> {
                if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
                    MainActivity.logout(activity, true);
                }
            };
        }
        // The same four calls serve both directions, and the boolean chooses between subscribe and
        // unsubscribe.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(SysMsgUnreadCountObserver.instance, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(activity);
            // 未读数的初值
            SysMsgUnreadCountObserver.instance.onEvent(NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());
            updateSessionUnreadNum();
            DropCover dropCover = new DropCover(activity);
            // The drop cover fills the whole content area on top of the existing layout, so a
            // dragged badge can be drawn anywhere on the screen.
            activity.addContentView(dropCover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            DropManager.getInstance().init(activity, dropCover, DropCompletedListener.instance);
            // 登录后的数据同步未完成时显示进度，同步完成时关闭
            if (!LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(DismissProgressObserver.instance)) {
                DialogMaker.showProgressDialog(activity, activity.getString(R.string.main_sync_data), false);
            }
        } else {
            DropManager.getInstance().destroy();
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(activity);
            // Cleared only after the unregister calls above have used them.
            customNotificationObserver = null;
            onlineStatusObserver = null;
        }
    }

    private static void updateSessionUnreadNum() {
        // Total unread count across all sessions, passed to ReminderManager for the main screen's
        // badge.
        ReminderManager.getInstance().updateSessionUnreadNum(NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }
}
