/*
 * Drives the app's chat screens under Robolectric with a signed-in user and checks the session
 * customizations: the "+" panel actions, custom message rows, the forwarded-records viewer, team
 * limits and message filters. Each test seeds messages or teams through ChatCloud, opens a chat
 * through openP2P or openTeam, works the views, and asserts on both the rendered rows and what the
 * other account received. Activities started for a result are found with nextForResult, built with
 * Robolectric and their result fed back through AppRun.returnResult. The helpers at the bottom lay
 * out the message list and search its rows by view id. All state is rebuilt in signIn before every
 * test and the server is stopped after it.
 */
package com.nordevia.tiantian.boomnan.main.session;

import static com.nordevia.tiantian.boomnan.AppRun.clickContent;
import static com.nordevia.tiantian.boomnan.AppRun.clickDialogItem;
import static com.nordevia.tiantian.boomnan.AppRun.findEditText;
import static com.nordevia.tiantian.boomnan.AppRun.returnResult;
import static com.nordevia.tiantian.boomnan.AppRun.signInChat;
import static com.nordevia.tiantian.boomnan.AppRun.text;
import static com.nordevia.tiantian.boomnan.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudTeam;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.nordevia.tiantian.boomnan.AppRun;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.nordevia.tiantian.boomnan.main.session.extension.CallCardAttachment;
import com.nordevia.tiantian.boomnan.ui.ContactListActivity;
import com.nordevia.tiantian.boomnan.ui.FileBrowserActivity;
import com.nordevia.tiantian.boomnan.ui.GroupChatAvatarActivity;
import com.nordevia.tiantian.boomnan.ui.SendAckMsgActivity;
import com.nordevia.tiantian.boomnan.ui.UserProfileActivity;
import com.nordevia.tiantian.boomnan.ui.UserRightPointActivity;
import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

/**
 * The chat screens with the app's session customization (SessionHelper): the "+" actions, the custom messages and
 * their view holders, the forwarded-records viewer, the team-chat limits and the message filters the app registers.
 * A new user signs in as the login screen does, with two friends on the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatSessionTest {

    /**
     * Started anew for every test in signIn and stopped in stopServer, so no user or team survives
     * from one test to the next.
     */
    private ApiServer server;
    private ApiServer.User alice;
    private ApiServer.User bob;
    private ApiServer.User carol;
    /**
     * Read from RuntimeEnvironment only after the cloud and server are set up; with lazy
     * application loading it is created on this first access.
     */
    private Application app;

    @Before
    public void signIn() {
        // ChatCloud keeps its accounts, teams and messages statically, so it is cleared first or a
        // previous test's messages would show up in this test's chats.
        ChatCloud.reset();
        server = AppRun.startServer();
        alice = server.addUser("alice", "secret1", "Alice");
        bob = server.addUser("bob", "secret2", "Bob");
        carol = server.addUser("carol", "secret3", "Carol");
        // Friendships are made before sign-in so that bob and carol are already in alice's friend
        // list, which the contact-card picker lists.
        ChatCloud.addFriend(alice.chatAccount(), bob.chatAccount());
        ChatCloud.addFriend(alice.chatAccount(), carol.chatAccount());
        app = RuntimeEnvironment.getApplication();
        // Every test then runs as alice; bob and carol only act through ChatCloud.sendAs or by
        // having messages read from their accounts.
        signInChat(alice);
    }

    @After
    public void stopServer() {
        // Runs even when a test fails, so the next signIn can start a fresh server.
        server.stop();
    }

    // ----- jobs -----

    @Test
    public void sendsAFileChosenInTheFileBrowser() throws IOException {
        // The file is placed under external storage, where the file browser lists it, and its
        // parent directory may not exist yet in the test sandbox.
        File file = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("a small report");
        }
        Activity chat = openP2P(bob);
        clickAction(chat, R.string.input_panel_file);
        ShadowActivity.IntentForResult request = nextForResult(chat, FileBrowserActivity.class);
        Activity browser = Robolectric.buildActivity(FileBrowserActivity.class, request.intent).setup().get();
        // Clicking the row is what makes the browser set its result; returnResult then hands that
        // result back to the chat as the request's answer.
        clickListItem(browser.findViewById(R.id.file_list), "report.pdf");
        // Delivers the browser's result to the chat, which sends the chosen file as a file message
        // to bob.
        returnResult(chat, request, browser);

        // rowWith settles pending work first, so the sent message is already in the list when the
        // row is searched.
        View row = rowWith(chat, R.id.message_item_file_name_label);
        assertEquals("report.pdf", text(row, R.id.message_item_file_name_label));
        // Checked on bob's side: the newest message in his chat with alice must carry a file
        // attachment, showing the message left the device.
        assertEquals(FileAttachment.class, lastReceived(bob, alice).getAttachment().getClass());
    }

    @Test
    public void receivedFilesAreDownloadedWhenTapped() throws IOException {
        // Each file holds "file " plus its name, so "a.txt" and "b.txt" are both 10 bytes, which
        // the size check below depends on.
        for (String name : new String[]{"a.txt", "b.txt"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileWriter writer = new FileWriter(file)) {
                writer.write("file " + name);
            }
            ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createFileMessage(alice.chatAccount(), SessionTypeEnum.P2P, file, name));
        }
        Activity chat = openP2P(bob);
        // Tapping a received file row starts its download; both rows are tapped before anything is
        // checked.
        for (int i = 0; i < 2; i++) {
            clickContent(rowsWith(chat, R.id.message_item_file_name_label).get(i));
        }
        // After download the status label shows the size: "file a.txt" is 5 + 5 = 10 bytes,
        // formatted by the same formatter the row uses.
        for (View row : rowsWith(chat, R.id.message_item_file_name_label)) {
            assertEquals(com.netease.nim.uikit.common.util.file.FileUtil.formatFileSize(10), text(row, R.id.message_item_file_status_label));
        }
        // Reads alice's local copies of the messages and compares each downloaded file's bytes
        // with what was written, using the display name to rebuild the expected text.
        for (IMMessage message : ChatCloud.account(alice.chatAccount()).local(bob.chatAccount(), SessionTypeEnum.P2P)) {
            FileAttachment file = (FileAttachment) message.getAttachment();
            assertEquals("file " + file.getDisplayName(), new String(java.nio.file.Files.readAllBytes(new File(file.getPathForSave()).toPath())));
        }
    }

    @Test
    public void theP2PChatSettingsButtonOpensTheChatSettings() {
        // The first button in the options bar of a P2P chat opens the settings screen for that
        // peer.
        Activity chat = openP2P(bob);
        ((ViewGroup) chat.findViewById(R.id.nim_message_options_buttons)).getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserRightPointActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen gets the peer's account as sessionId and isSet true.
        assertEquals(bob.chatAccount(), next.getStringExtra("sessionId"));
        assertTrue(next.getBooleanExtra("isSet", false));
    }

    @Test
    public void sendsAContactCardChosenFromTheFriends() {
        Activity chat = openP2P(bob);
        clickAction(chat, R.string.input_panel_card);
        // nextForResult skips any other activities started for a result and returns the contact
        // list request, whose intent is used to build the picker.
        ShadowActivity.IntentForResult request = nextForResult(chat, ContactListActivity.class);
        Activity list = Robolectric.buildActivity(ContactListActivity.class, request.intent).setup().get();
        ListView friends = list.findViewById(R.id.contact_list);
        // Carol is found by the label the list adapter shows; clickListItem fails the test if no
        // item matches.
        clickListItem(friends, "Carol");
        list.findViewById(R.id.contact_list_done).performClick();
        // The done button finishes the picker with its result, and returnResult passes that to the
        // chat, which builds and sends the card message.
        returnResult(chat, request, list);

        View row = rowWith(chat, R.id.tv_card_type);
        assertEquals("Carol", text(row, R.id.nickname));
        assertEquals(app.getString(R.string.user_profile), text(row, R.id.tv_card_type));
        IMMessage received = lastReceived(bob, alice);
        assertEquals(app.getString(R.string.input_panel_card), received.getContent());
        // The card's attachment JSON must name carol's account as cardId; the message text itself
        // is the card action's title string.
        assertTrue(received.getAttachment().toJson(true).contains("\"cardId\":\"" + carol.chatAccount() + "\""));
    }

    @Test
    public void sendsATeamTextAskingForReadReceipts() {
        // team(name, 2) holds only alice and bob, well under the member limit the read-receipt
        // action enforces.
        CloudTeam team = team("Friends", 2);
        Activity chat = openTeam(team);
        clickAction(chat, R.string.input_panel_ack_msg);
        ShadowActivity.IntentForResult request = nextForResult(chat, SendAckMsgActivity.class);
        Activity compose = Robolectric.buildActivity(SendAckMsgActivity.class, request.intent).setup().get();
        ((EditText) compose.findViewById(R.id.ack_msg_content)).setText("read this please");
        compose.findViewById(R.id.ack_msg_send).performClick();
        returnResult(chat, request, compose);

        IMMessage received = lastReceived(bob, team);
        assertEquals("read this please", received.getContent());
        // needMsgAck on bob's copy shows the receipt request travelled with the message, not only
        // the text.
        assertTrue(received.needMsgAck());
    }

    @Test
    public void refusesAReadReceiptTextInATeamOfMoreThan100() {
        // team(name, 101) holds alice, bob and 99 added members, one more than the 100 the
        // read-receipt action allows.
        CloudTeam team = team("Crowd", 101);
        Activity chat = openTeam(team);
        clickAction(chat, R.string.input_panel_ack_msg);
        // No compose screen is started for a result; only the toast explains the refusal.
        assertNull(nextForResult(chat, SendAckMsgActivity.class));
        assertEquals(app.getString(R.string.input_panel_ack_msg_100), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsCardFileCallRecordAndUnknownCustomMessages() throws IOException {
        // The file is ten bytes long; the row below checks only that its status ends with the
        // not-downloaded text, since bob's file has not been fetched.
        File file = new File(app.getCacheDir(), "notes.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("1234567890");
        }
        // Four messages from bob, each of a kind with its own row: a user card, a file, a call
        // record with a 65 second duration for alice, and a custom JSON whose type has no
        // registered row.
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createCustomMessage(alice.chatAccount(), SessionTypeEnum.P2P, "card",
                json("{\"type\":6,\"data\":{\"cardId\":\"" + carol.chatAccount() + "\",\"cardContent\":\"Carol\",\"cardType\":0}}")));
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createFileMessage(alice.chatAccount(), SessionTypeEnum.P2P, file, "notes.txt"));
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createCustomMessage(alice.chatAccount(), SessionTypeEnum.P2P, "call",
                new NetCallAttachment(1, 1, Collections.singletonList(new NetCallAttachment.Duration(alice.chatAccount(), 65)))));
        // This attachment's JSON uses a type no view holder handles, so the chat falls back to
        // printing the type and data as text.
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createCustomMessage(alice.chatAccount(), SessionTypeEnum.P2P, "new",
                json("{\"type\":99,\"data\":{\"k\":\"v\"}}")));

        Activity chat = openP2P(bob);
        assertEquals("Carol", text(rowWith(chat, R.id.tv_card_type), R.id.nickname));
        View fileRow = rowWith(chat, R.id.message_item_file_name_label);
        assertEquals("notes.txt", text(fileRow, R.id.message_item_file_name_label));
        // The file status label starts with the formatted size and ends with the not-downloaded
        // state text, so only the end is compared.
        assertTrue(text(fileRow, R.id.message_item_file_status_label).endsWith(app.getString(R.string.app_file_transfer_state_undownload)));
        assertEquals(com.netease.nim.uikit.common.util.sys.TimeUtil.secToTime(65), text(rowWith(chat, R.id.message_item_avchat_state), R.id.message_item_avchat_state));
        // allTexts gathers every TextView in the list, which finds the fallback text without
        // knowing which view shows it.
        assertTrue(allTexts(chat).contains("type: 99, data: {\"k\":\"v\"}"));
    }

    @Test
    public void aUserCardOpensTheProfile() {
        // Same user card JSON as above, with cardType 0 and carol as the card.
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createCustomMessage(alice.chatAccount(), SessionTypeEnum.P2P, "card",
                json("{\"type\":6,\"data\":{\"cardId\":\"" + carol.chatAccount() + "\",\"cardContent\":\"Carol\",\"cardType\":0}}")));
        Activity chat = openP2P(bob);
        clickContent(rowWith(chat, R.id.tv_card_type));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupChatAvatarActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen is started with carol's account somewhere in its extras; the extras'
        // string form is searched since the key is not checked.
        assertTrue(next.getExtras().toString().contains(carol.chatAccount()));
    }

    @Test
    public void aTeamCardOpensTheTeamChatOfAMember() {
        CloudTeam team = team("Friends", 2);
        // sendTeamCard has bob send alice a card naming this team, with cardType 1.
        sendTeamCard(team);
        Activity chat = openP2P(bob);
        View row = rowWith(chat, R.id.tv_card_type);
        // The card's type label reads as a team card and its nickname shows the team name from the
        // cloud.
        assertEquals(app.getString(R.string.team_profile), text(row, R.id.tv_card_type));
        assertEquals("Friends", text(row, R.id.nickname));
        clickContent(row);
        assertEquals(TeamMessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeamCardAsksANonMemberToApplyAndOpensTheChatOnceIn() {
        // Bob creates and owns this team and alice is never added, so tapping the card takes the
        // not-a-member path.
        CloudTeam team = ChatCloud.createTeam(bob.chatAccount());
        team.name = "Club";
        team.addMember(bob.chatAccount(), TeamMemberType.Owner);
        // Free verification lets the join request succeed at once, without an owner approving it.
        team.verifyType = com.netease.nimlib.sdk.team.constant.VerifyTypeEnum.Free;
        sendTeamCard(team);
        Activity chat = openP2P(bob);
        clickContent(rowWith(chat, R.id.tv_card_type));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The positive button of the join dialog sends the request; settle lets the request and
        // its callback finish before the membership is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // Membership on the cloud's team object proves the join happened; the team chat is opened
        // only once alice is in.
        assertNotNull(team.member(alice.chatAccount()));
        assertEquals(TeamMessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardOfADissolvedTeamOnlySaysSo() {
        // Built directly instead of through ChatCloud.createTeam, so the cloud has no such team
        // and the card treats it as dissolved.
        CloudTeam team = new CloudTeam("999");
        team.name = "Gone";
        sendTeamCard(team);
        Activity chat = openP2P(bob);
        View row = rowWith(chat, R.id.tv_card_type);
        // For a dissolved team the nickname view shows the dissolved text in place of the team
        // name.
        assertEquals(app.getString(R.string.group_info_activity_group_already_jiesan), text(row, R.id.nickname));
        clickContent(row);
        // Tapping such a card starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showsForwardedRecordsOldestFirstAndForwardsThemToAFriend() throws Exception {
        // Carol sends bob two texts; their send times decide the order the viewer shows them in.
        IMMessage first = MessageBuilder.createTextMessage(bob.chatAccount(), SessionTypeEnum.P2P, "first");
        ChatCloud.sendAs(carol.chatAccount(), first);
        // A short pause keeps the two messages' timestamps from being equal, so the oldest-first
        // order below is well defined.
        Thread.sleep(5);
        IMMessage second = MessageBuilder.createTextMessage(bob.chatAccount(), SessionTypeEnum.P2P, "second");
        ChatCloud.sendAs(carol.chatAccount(), second);
        // The records file lists the messages newest first, so the viewer's oldest-first order can
        // only come from sorting, not from the file order.
        File records = new File(app.getCacheDir(), "records.txt");
        try (FileWriter writer = new FileWriter(records)) {
            writer.write(MessageBuilder.toJson(second) + "\n" + MessageBuilder.toJson(first) + "\n");
        }
        sendRecords(records.toURI().toString());
        Activity chat = openP2P(bob);
        clickContent(rowWith(chat, R.id.message_item_multi_retweet_title));
        ShadowActivity.IntentForResult request = nextForResult(chat, WatchMultiRetweetActivity.class);
        assertEquals(WatchMultiRetweetActivity.REQUEST_CODE, request.requestCode);
        WatchMultiRetweetActivity viewer = Robolectric.buildActivity(WatchMultiRetweetActivity.class, request.intent).setup().get();
        // The viewer reads the records in the background; waitFor runs the looper and background
        // work until the list has an adapter.
        waitFor(() -> ((ListView) viewer.findViewById(R.id.multi_retweet_list)).getAdapter() != null);
        ListView list = viewer.findViewById(R.id.multi_retweet_list);
        // Each line is the sender's name, a colon and the text, with "first" ahead of "second"
        // despite the file order.
        assertEquals("Carol: first", list.getAdapter().getItem(0));
        assertEquals("Carol: second", list.getAdapter().getItem(1));
        // The last toast the viewer shows while loading the records is "100%".
        assertEquals("100%", ShadowToast.getTextOfLatestToast());

        // The right title button opens a choice dialog; choosing the person item starts the
        // contact selector for a result.
        viewer.findViewById(R.id.tv_right).performClick();
        clickDialogItem(app.getString(R.string.watch_multiretweet_activity_person));
        ShadowActivity.IntentForResult pick = nextForResult(viewer, ContactSelectActivity.class);
        assertEquals(ContactSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The selector is not built; its answer, a list holding carol's account, is handed
        // straight to the viewer under ContactSelectActivity.RESULT_DATA.
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(carol.chatAccount()));
        shadowOf(viewer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ContactSelectActivity.RESULT_DATA, picked));
        AppRun.settle();
        IMMessage forwarded = lastReceived(carol, alice);
        // Carol's newest message from alice carries an attachment whose JSON names the same
        // records URL, so the forward reuses the file rather than the list.
        assertTrue(forwarded.getAttachment().toJson(true).contains(records.toURI().toString()));

        // The back button finishes the viewer.
        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aRecordFileThatCannotBeReadIsToldAndCancelsTheViewer() {
        // The URL points to a file that is never written, so the viewer's read fails.
        sendRecords(new File(app.getCacheDir(), "missing.txt").toURI().toString());
        Activity chat = openP2P(bob);
        clickContent(rowWith(chat, R.id.message_item_multi_retweet_title));
        ShadowActivity.IntentForResult request = nextForResult(chat, WatchMultiRetweetActivity.class);
        WatchMultiRetweetActivity viewer = Robolectric.buildActivity(WatchMultiRetweetActivity.class, request.intent).setup().get();
        // The failure shows a toast and then a dialog; waiting for the dialog means both have
        // happened.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("query file failed", ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's work is posted to the main looper, so it is run before checking that
        // the viewer finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.isFinishing());
        // A failed read ends the viewer with a cancelled result, so the chat gets nothing back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
    }

    @Test
    public void aTeamTextFasterThanTheTeamFrequencyIsRefused() {
        CloudTeam team = team("Slow", 2);
        // The 30 passed here is the value the app later stores under "frequency" once the team
        // chat opens.
        server.setTeam(team.id, 1, 30, 1);
        Activity chat = openTeam(team);
        // Sending before the frequency is stored would not be limited, so the test waits until the
        // chat has fetched and saved it.
        waitFor(() -> app.getSharedPreferences("frequency", Context.MODE_PRIVATE).getInt("frequency", 0) == 30);
        sendText(chat, "one");
        // The second text comes well within the frequency window after the first and is refused,
        // so bob's newest team message is still "one".
        sendText(chat, "two");
        assertEquals("one", lastReceived(bob, team).getContent());
        String refusal = app.getString(R.string.too_quickly_1);
        // The refusal text holds a number, so only the part before "%d" in the format string is
        // compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(refusal.substring(0, refusal.indexOf("%d"))));
    }

    @Test
    public void teamNotificationsAreFilteredAndBroadcastsToasted() {
        // A size of 3 adds member2, the account the kick notification names.
        CloudTeam team = team("Quiet", 3);
        // The notification is delivered before the chat opens, so the filter has to keep it out of
        // the loaded history.
        ChatCloud.teamNotify(team, alice.chatAccount(), kickMember(team), null);
        Activity chat = openTeam(team);
        // An item count of zero shows the notification was filtered out of the team chat.
        assertEquals(0, messageList(chat).getAdapter().getItemCount());

        // A broadcast is not tied to any chat; its toast is posted to the main looper, which is
        // idled before reading it.
        ChatCloud.broadcast(bob.chatAccount(), "hello all");
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is the app's fixed prefix followed by the broadcast's text.
        assertEquals("收到全员广播 ：hello all", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileEditDialogCancelsWithoutSavingAndSavesTheAlias() {
        // One received message gives the chat a row with the peer's portrait on the left.
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createTextMessage(alice.chatAccount(), SessionTypeEnum.P2P, "hi"));
        Activity chat = openP2P(bob);
        // Tapping bob's portrait starts his profile, which is then built from the started intent.
        rowWith(chat, R.id.message_item_portrait_left).findViewById(R.id.message_item_portrait_left).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, next).setup().get();
        assertEquals("Bob", ((TextView) profile.findViewById(R.id.user_profile_name)).getText().toString());

        profile.findViewById(R.id.user_profile_alias_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("Bobby");
        // Cancel closes the dialog and discards the typed alias, so the contact provider still has
        // no alias for bob.
        clickDialogItem(app.getString(R.string.user_profile_cancel));
        assertFalse(dialog.isShowing());
        // Checked against the contact provider, not just the screen, so the cancel path is proven
        // not to write anything.
        assertNull(NimUIKit.getContactProvider().getAlias(bob.chatAccount()));

        profile.findViewById(R.id.user_profile_alias_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("Bobby");
        // OK writes the alias, and both the profile label and the contact provider then show
        // "Bobby".
        clickDialogItem(app.getString(R.string.user_profile_ok));
        assertEquals("Bobby", ((TextView) profile.findViewById(R.id.user_profile_alias)).getText().toString());
        assertEquals("Bobby", NimUIKit.getContactProvider().getAlias(bob.chatAccount()));
    }

    @Test
    public void theAudioMessageMenuSwitchesBetweenEarphoneAndSpeaker() {
        ChatCloud.sendAs(bob.chatAccount(), new com.netease.nimlib.cloud.CloudMessage(alice.chatAccount(), SessionTypeEnum.P2P,
                com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.audio));
        Activity chat = openP2P(bob);
        // The current mode is read first because the menu offers the opposite mode; the test
        // passes from either starting state.
        boolean earphone = com.netease.nim.uikit.business.preference.UserPreferences.isEarPhoneModeEnable();
        View content = rowWith(chat, R.id.message_item_content).findViewById(R.id.message_item_content);
        content.performLongClick();
        // With earphone mode on the menu shows the switch to speaker, otherwise the switch to
        // earphone.
        String item = app.getString(earphone ? R.string.nim_switch_to_speaker : R.string.nim_switch_to_earphone);
        clickDialogItem(item);
        assertEquals(item, ShadowToast.getTextOfLatestToast());
        // Choosing the item toasts its own title and flips the stored mode.
        assertEquals(!earphone, com.netease.nim.uikit.business.preference.UserPreferences.isEarPhoneModeEnable());
    }

    @Test
    public void theTeamChatMenuClearsTheLocalHistory() {
        // One message from bob gives the team chat exactly one row before it is cleared.
        CloudTeam team = team("Chatty", 2);
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createTextMessage(team.id, SessionTypeEnum.Team, "hello"));
        Activity chat = openTeam(team);
        assertEquals(1, messageList(chat).getAdapter().getItemCount());
        ((ViewGroup) chat.findViewById(R.id.nim_message_options_buttons)).getChildAt(0).performClick();
        // In a team chat the first options button opens a popup menu whose first item clears local
        // history.
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(app.getString(R.string.session_menu_clear_local), menu.getMenu().getItem(0).getTitle().toString());
        // The menu item only asks for confirmation; the platform AlertDialog, not the androidx
        // one, carries the confirm button.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Settle lets the local delete finish before the list and the stored messages are checked.
        AppRun.settle();
        assertEquals(0, messageList(chat).getAdapter().getItemCount());
        // The clear is local: alice's stored copy of the team chat is empty afterwards.
        assertTrue(ChatCloud.account(alice.chatAccount()).local(team.id, SessionTypeEnum.Team).isEmpty());
    }

    // ----- rules and branches -----

    @Test
    public void aCardPickerLeftWithNothingChosenSendsNothing() {
        Activity chat = openP2P(bob);
        clickAction(chat, R.string.input_panel_card);
        ShadowActivity.IntentForResult request = nextForResult(chat, ContactListActivity.class);
        Activity list = Robolectric.buildActivity(ContactListActivity.class, request.intent).setup().get();
        // Done is pressed with no friend chosen, so the result carries no card to send.
        list.findViewById(R.id.contact_list_done).performClick();
        returnResult(chat, request, list);
        // Bob's chat with alice stays empty, showing no card message was sent.
        assertTrue(ChatCloud.account(bob.chatAccount()).local(alice.chatAccount(), SessionTypeEnum.P2P).isEmpty());
    }

    @Test
    public void aDeclinedCallReadsDifferentlyToEachSide() {
        // The same call attachment is sent once each way, so the chat holds one call alice
        // received and one she sent.
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createCustomMessage(alice.chatAccount(), SessionTypeEnum.P2P, "call",
                new NetCallAttachment(1, 3, null)));
        ChatCloud.sendAs(alice.chatAccount(), MessageBuilder.createCustomMessage(bob.chatAccount(), SessionTypeEnum.P2P, "call",
                new NetCallAttachment(1, 3, null)));
        Activity chat = openP2P(bob);
        List<String> texts = allTexts(chat);
        // Each direction reads with its own string, and both strings appear in the one chat.
        assertTrue(texts.contains(app.getString(R.string.app_avchat_has_reject)));
        assertTrue(texts.contains(app.getString(R.string.app_avchat_be_rejected)));
    }

    @Test
    public void forwardedRecordsGoToATeamPickedInTheTeamList() throws IOException {
        CloudTeam team = team("Friends", 2);
        File records = new File(app.getCacheDir(), "records.txt");
        try (FileWriter writer = new FileWriter(records)) {
            // A single record is enough here; the test is about choosing a team as the forward
            // target.
            writer.write(MessageBuilder.toJson(MessageBuilder.createTextMessage(bob.chatAccount(), SessionTypeEnum.P2P, "old")) + "\n");
        }
        sendRecords(records.toURI().toString());
        Activity chat = openP2P(bob);
        clickContent(rowWith(chat, R.id.message_item_multi_retweet_title));
        ShadowActivity.IntentForResult request = nextForResult(chat, WatchMultiRetweetActivity.class);
        WatchMultiRetweetActivity viewer = Robolectric.buildActivity(WatchMultiRetweetActivity.class, request.intent).setup().get();
        viewer.findViewById(R.id.tv_right).performClick();
        // Choosing the group item starts the same contact selector, this time to pick teams.
        clickDialogItem(app.getString(R.string.contact_fragment_group));
        ShadowActivity.IntentForResult pick = nextForResult(viewer, ContactSelectActivity.class);
        // The selector's answer is the team's id, passed to the viewer as the only selected entry.
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(team.id));
        shadowOf(viewer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ContactSelectActivity.RESULT_DATA, picked));
        AppRun.settle();
        // Bob's newest team message carries the records URL, showing the forward went to the team.
        assertTrue(lastReceived(bob, team).getAttachment().toJson(true).contains(records.toURI().toString()));
    }

    @Test
    public void withTeamNoticesIgnoredANewAnnouncementIsMarked() {
        // The preference file name includes the signed-in account, so this must run after sign-in;
        // the flag is committed at once so the notification handling below reads it.
        app.getSharedPreferences("UserPreferences." + YunCache.getAccount(), Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_MSG_IGNORE", true).commit();
        CloudTeam team = team("News", 2);
        java.util.Map<com.netease.nimlib.sdk.team.constant.TeamFieldEnum, Object> fields = new java.util.HashMap<>();
        fields.put(com.netease.nimlib.sdk.team.constant.TeamFieldEnum.Announcement, "meeting at 8");
        ChatCloud.teamNotify(team, bob.chatAccount(), new com.netease.nimlib.sdk.team.model.UpdateTeamAttachment(fields), null);
        AppRun.settle();
        // With notices ignored the announcement change is only marked, and the team's note flag
        // reads "1".
        assertEquals("1", com.netease.nim.uikit.business.session.utils.Preferences2.getKeyTeamNote(team.id));
        Activity chat = openTeam(team);
        // The marked notice still adds no row to the team chat.
        assertEquals(0, messageList(chat).getAdapter().getItemCount());
    }

    // ----- helpers -----

    private Activity openP2P(ApiServer.User peer) {
        // Starting the session only queues an intent; AppRun.start builds the activity from it,
        // and the check ensures the P2P screen was chosen.
        NimUIKit.startP2PSession(app, peer.chatAccount());
        Activity chat = AppRun.start(shadowOf(app).getNextStartedActivity());
        assertTrue(chat instanceof P2PMessageActivity);
        return chat;
    }

    private Activity openTeam(CloudTeam team) {
        // Team chats go through SessionHelper so the app's team customization is used; the check
        // confirms the team screen was started.
        SessionHelper.startTeamSession(app, team.id);
        Activity chat = AppRun.start(shadowOf(app).getNextStartedActivity());
        assertTrue(chat instanceof TeamMessageActivity);
        return chat;
    }

    /** A team of alice, bob and more members up to size. */
    private CloudTeam team(String name, int size) {
        // Alice creates and owns the team and bob is always added, so size 2 means no extra
        // members.
        CloudTeam team = ChatCloud.createTeam(alice.chatAccount());
        team.name = name;
        team.addMember(alice.chatAccount(), TeamMemberType.Owner);
        team.addMember(bob.chatAccount(), TeamMemberType.Normal);
        // The loop starts at 2 because alice and bob already fill two places: size 5 adds member2,
        // member3 and member4.
        for (int i = 2; i < size; i++) {
            ChatCloud.createAccount("member" + i, "token" + i, "Member " + i);
            team.addMember("member" + i, TeamMemberType.Normal);
        }
        return team;
    }

    private void sendTeamCard(CloudTeam team) {
        // The JSON carries the team's id and name and cardType 1; the user card above uses
        // cardType 0 with the same layout.
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createCustomMessage(alice.chatAccount(), SessionTypeEnum.P2P, "card",
                json("{\"type\":6,\"data\":{\"cardId\":\"" + team.id + "\",\"cardContent\":\"" + team.name + "\",\"cardType\":1}}")));
    }

    private void sendRecords(String url) {
        // The records message carries only a session name and the URL of the records file; the
        // viewer loads the messages from that URL.
        ChatCloud.sendAs(bob.chatAccount(), MessageBuilder.createCustomMessage(alice.chatAccount(), SessionTypeEnum.P2P, "records",
                json("{\"type\":15,\"data\":{\"sessionName\":\"Carol\",\"url\":\"" + url + "\"}}")));
    }

    /** An attachment as another client would send it: only its JSON travels. */
    private static MsgAttachment json(String json) {
        // MsgAttachment has one method, so a lambda can stand for it: toJson ignores its argument
        // and always returns the given JSON, and the cast also makes it Serializable.
        return (MsgAttachment & java.io.Serializable) send -> json;
    }

    private static com.netease.nimlib.sdk.msg.attachment.NotificationAttachment kickMember(CloudTeam team) {
        // Names member2 only, so the team must have been made with a size of at least 3.
        return new com.netease.nimlib.sdk.team.model.MemberChangeAttachment(
                com.netease.nimlib.sdk.msg.constant.NotificationType.KickMember, new ArrayList<>(Collections.singletonList("member2")));
    }

    private void clickAction(Activity chat, int titleId) {
        // The more button opens the actions panel; its items are matched by their title text, not
        // by position.
        chat.findViewById(R.id.buttonMoreFunction).performClick();
        ViewGroup actions = chat.findViewById(R.id.actionsLayout);
        String title = app.getString(titleId);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View item = actions.getChildAt(i);
            // Each action item shows its title in nim_action_title; the first item with the wanted
            // title is clicked.
            if (title.equals(((TextView) item.findViewById(R.id.nim_action_title)).getText().toString())) {
                item.performClick();
                // Settle lets any work the action starts finish before the caller looks for
                // started activities or toasts.
                AppRun.settle();
                return;
            }
        }
        // No item had that title, so the test fails naming the missing action.
        throw new AssertionError("no action " + title);
    }

    private void sendText(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        // Settle lets the send finish, which matters for the frequency test where a second send
        // follows.
        chat.findViewById(R.id.buttonSendMessage).performClick();
        AppRun.settle();
    }

    /** The next activity of this type the screen started for a result, or null. */
    private static ShadowActivity.IntentForResult nextForResult(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult next;
        // Each call takes the next entry off the screen's queue of started-for-result activities,
        // so entries of other types are consumed and lost.
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (type.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        // Null when the queue runs out without a match, which tests use to check that nothing was
        // started.
        return null;
    }

    private static void clickListItem(ListView list, String label) {
        // Items are compared by their string form, so the adapter's items must print as their
        // labels.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The shadow's item click calls the list's item click listener as a real tap
                // would.
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    private static RecyclerView messageList(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // The list is given a fixed size and laid out so it creates child views for its messages;
        // 4000 pixels high leaves room for all the rows these tests add.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The message row holding a view with this id (the last one). */
    private static View rowWith(Activity chat, int id) {
        // When several rows hold the view the last, newest one is used; an empty result fails with
        // the id's resource name.
        List<View> found = rowsWith(chat, id);
        assertFalse("no message row with " + chat.getResources().getResourceEntryName(id), found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static List<View> rowsWith(Activity chat, int id) {
        // Settles first so messages delivered or sent just before are in the adapter before the
        // list is laid out and searched.
        AppRun.settle();
        RecyclerView list = messageList(chat);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts when the view is found anywhere inside it, so a view id picks out rows
            // of one message kind.
            if (list.getChildAt(i).findViewById(id) != null) {
                found.add(list.getChildAt(i));
            }
        }
        return found;
    }

    private static List<String> allTexts(Activity chat) {
        List<String> texts = new ArrayList<>();
        collect(messageList(chat), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Text views are collected and not searched further; other view groups are walked
        // depth-first.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The newest message the receiver holds in its chat with the sender. */
    private static IMMessage lastReceived(ApiServer.User receiver, ApiServer.User sender) {
        // Looks in the receiver's stored copy of the P2P chat and takes the last entry as the
        // newest; an empty chat fails the test.
        List<? extends IMMessage> messages = ChatCloud.account(receiver.chatAccount()).local(sender.chatAccount(), SessionTypeEnum.P2P);
        assertFalse(messages.isEmpty());
        return messages.get(messages.size() - 1);
    }

    private static IMMessage lastReceived(ApiServer.User receiver, CloudTeam team) {
        // Same as for a person, but the chat is keyed by the team's id with the team session type.
        List<? extends IMMessage> messages = ChatCloud.account(receiver.chatAccount()).local(team.id, SessionTypeEnum.Team);
        assertFalse(messages.isEmpty());
        return messages.get(messages.size() - 1);
    }

    /** Lets the main looper and the app's background work run until the condition holds (up to 10 s). */
}
