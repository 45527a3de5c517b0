/*
 * Signs a user in to the chat cloud without going through the login screen, opens MainActivity,
 * and checks how the main screen reacts to events pushed from the cloud. The events are custom
 * notifications, friend requests and unread messages, along with drag-to-clear badges and the
 * login-sync progress dialog. Every test gets a reset cloud, a new server with two users who are
 * friends, and its own main activity, and the server is stopped afterwards. After each cloud call
 * the main looper is idled or AppRun.settle runs, so the observers have run before the assertions.
 */
package com.nordevia.tiantian.boomnan.main.helper;

import static com.nordevia.tiantian.boomnan.AppRun.signInChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.nim.uikit.business.session.utils.SystemMessageUnreadManager;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.nordevia.tiantian.boomnan.AppRun;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * The main screen's observers (MainObserverHelper, registered by MainActivity) after a new user signed in as the
 * login screen does: custom notifications, the system-message unread count, drag-to-clear badges.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenTest {

    private ApiServer server;
    private ApiServer.User alice;
    private ApiServer.User bob;
    private Application app;
    private Activity main;

    @Before
    public void signInToTheMainScreen() {
        // The cloud is reset first so accounts, friendships and messages from earlier tests cannot
        // leak into this one.
        ChatCloud.reset();
        server = AppRun.startServer();
        alice = server.addUser("alice", "secret1", "Alice");
        bob = server.addUser("bob", "secret2", "Bob");
        ChatCloud.addFriend(alice.chatAccount(), bob.chatAccount());
        app = RuntimeEnvironment.getApplication();
        // Sign-in happens before the activity is created, so MainActivity starts with an account
        // already logged in.
        signInChat(alice);
        // the login screen then opens the main screen (MainActivity.start from its own activity)
        main = AppRun.start(new Intent(app, MainActivity.class));
        assertTrue(main instanceof MainActivity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCustomNotificationWithId2IsToasted() {
        notifyFromBob("{\"id\":2,\"content\":\"meet at eight\"}");
        // Only id 2 is toasted, as a fixed prefix followed by the sender's account in brackets and
        // the content field.
        assertEquals("自定义消息[" + bob.chatAccount() + "]：meet at eight", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCustomNotificationsAreNotToasted() {
        // Compares the toast count before and after, so both an id other than 2 and content that
        // is not JSON must add no toast.
        int toasts = ShadowToast.shownToastCount();
        notifyFromBob("{\"id\":3,\"content\":\"ignored\"}");
        notifyFromBob("not json");
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aFriendRequestRaisesTheSystemMessageUnreadCount() {
        // Delivers an AddFriend system message to the signed-in account; idling the main looper
        // lets the observer raise the unread count to 1.
        ChatCloud.systemMessage(ChatCloud.account(alice.chatAccount()), new SystemMessage(ChatCloud.nextId(),
                SystemMessageType.AddFriend, bob.chatAccount(), "hello", null, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount());
    }

    @Test
    public void draggingTheChatsBadgeAwayClearsEveryUnreadCount() {
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createTextMessage(alice.chatAccount(), SessionTypeEnum.P2P, "one"));
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createTextMessage(alice.chatAccount(), SessionTypeEnum.P2P, "two"));
        AppRun.settle();
        assertEquals(2, NIMClient.getService(MsgService.class).getTotalUnreadCount());

        // A 20 px drag leaves both unread messages while a 600 px drag clears them, so the release
        // distance decides whether the badge is cleared.
        drag("0", 20);
        assertEquals(2, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        drag("0", 600);
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    @Test
    public void draggingTheContactsBadgeAwayResetsTheSystemMessageCount() {
        ChatCloud.systemMessage(ChatCloud.account(alice.chatAccount()), new SystemMessage(ChatCloud.nextId(),
                SystemMessageType.AddFriend, bob.chatAccount(), "hello", null, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing badge "1" must zero both the service's stored system-message count and the
        // manager's count.
        drag("1", 600);
        assertEquals(0, NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());
        assertEquals(0, SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount());
    }

    @Test
    public void aMainScreenOpenedDuringTheLoginSyncShowsProgressUntilTheSyncCompletes() {
        // the cloud starts a login data sync (as at each login) and the main screen comes up before it ends
        com.netease.nimlib.cloud.ChatClient.fire(com.netease.nimlib.cloud.ChatClient.EVENT_LOGIN_SYNC, LoginSyncStatus.BEGIN_SYNC);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.start(new Intent(app, MainActivity.class));
        assertTrue(DialogMaker.isShowing());
        com.netease.nimlib.cloud.ChatClient.fire(com.netease.nimlib.cloud.ChatClient.EVENT_LOGIN_SYNC, LoginSyncStatus.SYNC_COMPLETED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DialogMaker.isShowing());
    }

    private void notifyFromBob(String content) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(alice.chatAccount());
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(bob.chatAccount());
        notification.setContent(content);
        ChatCloud.sendCustomNotification(notification);
        // Idles so the observer's toast, if any, is shown before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the badge with this id the given distance (px) on the main screen's drop layer and lets go. */
    private void drag(String badge, float distance) {
        // The id is set before down so the drop cover acts on that badge.
        DropManager.getInstance().setCurrentId(badge);
        DropCover cover = DropManager.getInstance().getDropCover();
        cover.down(main.findViewById(R.id.tab_chats), "2");
        int[] start = new int[2];
        main.findViewById(R.id.tab_chats).getLocationOnScreen(start);
        // Every drag starts at the chats tab's screen position and moves diagonally by the
        // distance on both axes; for example, 600 moves the pointer to (x + 600, y + 600).
        cover.move(start[0] + distance, start[1] + distance);
        cover.up();
        // Settles so the clearing work has finished before the counts are read.
        AppRun.settle();
    }
}
