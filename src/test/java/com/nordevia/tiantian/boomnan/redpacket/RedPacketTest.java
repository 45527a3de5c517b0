/*
 * Drives the red packet screens end to end under Robolectric. Each test signs a user in through
 * the login screen, opens a P2P or team chat and taps the red packet action in the "+" panel. The
 * send screen is filled in and paid for on the keypad dialog, and its result is handed back to the
 * chat. Balances are then read from the shared ApiServer and messages from ChatCloud. The helpers
 * share the `current` and `app` fields, which signIn sets, and forgetStarts must run before any
 * tap whose started activity is read next.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import static com.nordevia.tiantian.boomnan.AppRun.click;
import static com.nordevia.tiantian.boomnan.AppRun.clickContent;
import static com.nordevia.tiantian.boomnan.AppRun.clickDialogItem;
import static com.nordevia.tiantian.boomnan.AppRun.request;
import static com.nordevia.tiantian.boomnan.AppRun.returnResult;
import static com.nordevia.tiantian.boomnan.AppRun.text;
import static com.nordevia.tiantian.boomnan.AppRun.type;
import static com.nordevia.tiantian.boomnan.AppRun.nextStarted;
import static com.nordevia.tiantian.boomnan.AppRun.settle;
import static com.nordevia.tiantian.boomnan.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudTeam;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.nordevia.tiantian.boomnan.AppRun;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.main.session.SessionHelper;
import com.nordevia.tiantian.boomnan.main.session.extension.RedPacketAttachment;
import com.nordevia.tiantian.boomnan.ui.LoginActivity;
import com.nordevia.tiantian.boomnan.ui.MainActivity;
import com.nordevia.tiantian.boomnan.ui.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apiserver.ApiServer;

/**
 * Red packets in P2P and team chats: sent from the chat's "+" panel with the pay password, shown in the chat, opened
 * by the others, and their detail screens. Users log in through the app's login screen; the API server stand-in
 * keeps the wallets and packets, the chat cloud stand-in carries the messages.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RedPacketTest {

    /**
     * Started once and shared by every test in the class. Tests never reset it; each one only adds
     * fresh users to it.
     */
    private static ApiServer server;
    /**
     * Counts setUp calls so each test gets its own account names on the shared server. For
     * example, the third test uses alice3, bob3 and carol3.
     */
    private static int runs;

    private ApiServer.User alice;
    private ApiServer.User bob;
    private ApiServer.User carol;
    private Application app;
    /**
     * The screen the signed-in user is on, the main screen after login. signIn replaces it, and
     * forgetStarts also drains its for-result queue.
     */
    private Activity current;

    @Before
    public void setUp() {
        // Only the first test starts the server; every test still points the app at it below.
        if (server == null) {
            server = AppRun.startServer();
        }
        AppRun.pointAt(server);
        runs++;
        alice = user("alice" + runs, "Alice");
        bob = user("bob" + runs, "Bob");
        carol = user("carol" + runs, "Carol");
        // Only Alice and Bob are friends; Carol takes part only as a member of a team built by
        // team().
        ChatCloud.addFriend(alice.chatAccount(), bob.chatAccount());
        // Twenty is the starting balance every expected balance is counted from: sending 5 leaves
        // "15.00".
        server.credit(alice.account, "20");
        server.setPayPassword(alice.account, "123456");
        // Each test therefore begins as Alice on the main screen.
        signIn(alice);
    }

    // ----- jobs -----

    @Test
    public void singlePacketIsSentAndAppearsInTheChat() {
        Activity chat = openP2P(bob);
        sendSingle(chat, "5", "Lunch is on me");

        // packetRow lays the list out and takes the newest row that shows packet content.
        View row = packetRow(chat);
        assertEquals("Lunch is on me", text(row, R.id.tv_rp_content));
        assertEquals(app.getString(R.string.send_sing_red_packet_red), text(row, R.id.tv_rp_title));
        // 20 − 5 = 15.00. The sender is debited at send time, before anyone opens the packet.
        assertEquals("15.00", server.balance(alice.account));
        // Bob's local copy carries the push text as its content, and the packet itself rides in
        // the attachment.
        IMMessage received = last(bob.chatAccount(), alice.chatAccount(), SessionTypeEnum.P2P);
        assertEquals(app.getString(R.string.rp_push_content), received.getContent());
        assertTrue(received.getAttachment() instanceof RedPacketAttachment);
    }

    @Test
    public void receiverOpensThePacketOnceAndGoesToTheWallet() {
        // Alice sends first, then the session switches to Bob, who opens his chat with Alice.
        sendSingle(openP2P(bob), "5", "For you");
        signIn(bob);
        Activity chat = openP2P(alice);

        // open taps the packet row, then the open button in GiveRedDialog, and returns the screen
        // started afterwards.
        Activity details = open(chat);
        assertTrue(details instanceof OneToOneGiveRedActivity);
        assertEquals("5.00", text(details, R.id.tv_money));
        assertEquals("For you", text(details, R.id.tv_words));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_view).getVisibility());
        // Bob gains exactly 5.00 and Alice stays at 15.00, so opening takes no further money from
        // the sender.
        assertEquals("5.00", server.balance(bob.account));
        assertEquals("15.00", server.balance(alice.account));
        // Opening also puts a tip naming the opener into Alice's copy of the chat.
        assertEquals(app.getString(R.string.rp_opened_tip, "Bob"),
                last(alice.chatAccount(), bob.chatAccount(), SessionTypeEnum.P2P).getContent());

        // Drained so that nextStarted below returns the wallet start and not the earlier details
        // start.
        forgetStarts();
        click(details, R.id.btn_to_wallet);
        assertEquals(WalletActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second open of the same packet shows a toast but still leads to the details screen.
        Activity again = open(chat);
        assertEquals("You have already opened this red packet", toast());
        assertTrue(again instanceof OneToOneGiveRedActivity);
        // Bob's balance is still 5.00, so the second open credits nothing.
        assertEquals("5.00", server.balance(bob.account));
    }

    @Test
    public void ownPacketShowsItsDetails() {
        Activity chat = openP2P(bob);
        // No words are given, so the details screen falls back to the default wording.
        sendSingle(chat, "2.50", "");
        forgetStarts();
        // The sender's own packet opens its details directly, with no GiveRedDialog, so the start
        // is read straight away.
        clickContent(packetRow(chat));

        Activity details = AppRun.start(nextStarted());
        assertTrue(details instanceof OneToOneSendRedActivity);
        assertEquals(app.getString(R.string.send_sing_red_packet_default_content), text(details, R.id.tv_words));
        // The detail line is built as count, type_1 text, amount, type_2 text; here that is 1
        // packet of 2.50.
        assertEquals("1" + app.getString(R.string.one_to_one_send_red_activity_type_1) + "2.50"
                + app.getString(R.string.one_to_one_send_red_activity_type_2), text(details, R.id.tv_detail));
        // Nobody has claimed the packet yet, so the claims list is empty.
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void teamPacketOfThreeIsClaimedByTwo() {
        CloudTeam team = team(1);
        Activity chat = openTeam(team);
        clickAction(chat);
        // The send screen is started for a result, so its intent comes from the chat's for-result
        // queue rather than the plain start queue.
        ShadowActivity.IntentForResult request = request(chat);
        Activity send = AppRun.start(request.intent);
        assertTrue(send instanceof SendTeamRedPacketActivity);
        // The team size shown counts all three members, Alice included.
        assertEquals(app.getString(R.string.send_team_red_packet_type_1) + "3" + app.getString(R.string.send_team_red_packet_type_2),
                text(send, R.id.rv_team_number));
        type(send, R.id.et_count, "3");
        type(send, R.id.et_money, "6");
        type(send, R.id.et_content, "Team treat");
        pay(send, "123456");
        // Delivering the send screen's result to the chat is what makes the chat post the packet
        // row.
        returnResult(chat, request, send);
        assertEquals("Team treat", text(packetRow(chat), R.id.tv_rp_content));
        // 20 − 6 = 14.00, debited in full when the packet is sent.
        assertEquals("14.00", server.balance(alice.account));

        signIn(bob);
        Activity bobDetails = open(openTeam(team));
        assertTrue(bobDetails instanceof TeamRedDetailActivity);
        // Bob started at zero, so his balance after opening equals his share, which the details
        // screen must also show.
        String bobShare = server.balance(bob.account);
        assertEquals(bobShare, text(bobDetails, R.id.tv_money));

        signIn(carol);
        Activity carolDetails = open(openTeam(team));
        RecyclerView claims = carolDetails.findViewById(R.id.list);
        // Only Bob and Carol claimed, so the list has two entries.
        assertEquals(2, claims.getAdapter().getItemCount());
        // The team detail line reads 3 packets, 6.00 in total, and ends with type_3 text.
        assertEquals("3" + app.getString(R.string.one_to_one_send_red_activity_type_1) + "6.00"
                + app.getString(R.string.one_to_one_send_red_activity_type_3), text(carolDetails, R.id.tv_detail));
        java.math.BigDecimal taken = new java.math.BigDecimal(bobShare).add(new java.math.BigDecimal(server.balance(carol.account)));
        // Two of three shares are claimed, so their sum stays below 6 while one share remains
        // unclaimed.
        assertTrue(taken.compareTo(new java.math.BigDecimal("6")) < 0);
    }

    // ----- rules and error paths -----

    @Test
    public void teamWithoutRedPacketsRefusesTheAction() {
        // team(0) stores isred 0 on the server for this team.
        CloudTeam team = team(0);
        Activity chat = openTeam(team);
        clickAction(chat);
        assertEquals(app.getString(R.string.no_open_red), toast());
        // Refusal means nothing is started for a result.
        assertNull(request(chat));
        team.extServer = ""; // no settings from the API server
        clickAction(chat);
        assertEquals(app.getString(R.string.no_open_red), toast());
        assertNull(request(chat));
    }

    @Test
    public void packetAboveTheBalanceIsRefused() {
        // The balance is 20.00, so 20.01 is one cent above it.
        Activity send = openSingle(openP2P(bob));
        type(send, R.id.et_money, "20.01");
        pay(send, "123456");
        assertEquals("Not enough balance", toast());
        // The send screen stays open and no money is taken.
        assertFalse(send.isFinishing());
        assertEquals("20.00", server.balance(alice.account));
    }

    @Test
    public void singlePacketNeedsAnAmountWithTwoDecimalsAtMost() {
        Activity send = openSingle(openP2P(bob));
        // With no amount at all, send is refused before any keypad is shown.
        click(send, R.id.btn_send);
        assertEquals(app.getString(R.string.send_sing_red_packet_money), toast());
        // Three decimal places are refused the same way.
        type(send, R.id.et_money, "1.234");
        click(send, R.id.btn_send);
        assertEquals(app.getString(R.string.send_sing_red_packet_right_money), toast());
        // The keypad dialog never opened for either refusal.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);
    }

    @Test
    public void fixedTeamPacketSendsCountTimesTheAmount() {
        CloudTeam team = team(1);
        Activity chat = openTeam(team);
        clickAction(chat);
        Activity send = AppRun.start(request(chat).intent);
        // type_5 switches the total label to type_7 and makes the total tv_money equal count ×
        // amount.
        pickType(send, R.string.send_team_red_packet_type_5);
        assertEquals(app.getString(R.string.send_team_red_packet_type_7), text(send, R.id.tv_all_money));
        type(send, R.id.et_count, "3");
        type(send, R.id.et_money, "1.1");
        // 3 × 1.1 shows as 3.3.
        assertEquals("3.3", text(send, R.id.tv_money));
        type(send, R.id.et_count, "0");
        // A count of 0 is cleared from the field.
        assertEquals("", text(send, R.id.et_count));
        type(send, R.id.et_count, "3000000000");
        // 3000000000 is above Integer.MAX_VALUE, yet the total still shows 3000000000 × 1.1 =
        // 3300000000.0.
        assertEquals("3300000000.0", text(send, R.id.tv_money));
        // a lone point as the amount is no number: the count and the type change without a total
        type(send, R.id.et_money, ".");
        type(send, R.id.et_count, "3");
        pickType(send, R.string.send_team_red_packet_type_5);
        // switching back to the fixed type works the total out again
        pickType(send, R.string.send_team_red_packet_type_4);
        type(send, R.id.et_money, "1.1");
        pickType(send, R.string.send_team_red_packet_type_5);
        assertEquals("3.3", text(send, R.id.tv_money));
        pay(send, "123456");
        // 20 − 3.3 = 16.70: the debit is the whole total, not the per-packet amount.
        assertEquals("16.70", server.balance(alice.account));
    }

    // ----- helpers -----

    private ApiServer.User user(String account, String name) {
        // Every password is "pass-" plus the account, which is what signIn types.
        return server.addUser(account, "pass-" + account, name);
    }

    /** Logs in through the app's login screen (logging the last user out first, as the settings screen does). */
    private void signIn(ApiServer.User user) {
        Activity login;
        // Only the call from setUp finds no current screen; it launches the app and follows it to
        // the login screen.
        if (current == null) {
            login = AppRun.follow(AppRun.launch(), LoginActivity.class);
        } else {
            forgetStarts();
            // Later calls log out from the current screen and start what logout asked for, which
            // must lead to the login screen.
            MainActivity.logout(current, false);
            login = AppRun.follow(AppRun.start(nextStarted()), LoginActivity.class);
        }
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_account, user.account);
        type(login, R.id.et_psw, "pass-" + user.account);
        click(login, R.id.btn_login);
        // current becomes the screen login leads to, which must be the main screen.
        current = AppRun.follow(login, null);
        assertTrue(current instanceof MainActivity);
        // Helpers read app for strings and for the start queue, so signIn must have run before
        // them; setUp ensures this.
        app = RuntimeEnvironment.getApplication();
    }

    private Activity openP2P(ApiServer.User peer) {
        // Drained so the next start read is the chat this call opens.
        forgetStarts();
        NimUIKit.startP2PSession(current, peer.chatAccount());
        Activity chat = AppRun.start(nextStarted());
        assertTrue(chat instanceof P2PMessageActivity);
        return chat;
    }

    private Activity openTeam(CloudTeam team) {
        forgetStarts();
        // Same draining as in openP2P, here for the team chat.
        SessionHelper.startTeamSession(current, team.id);
        Activity chat = AppRun.start(nextStarted());
        assertTrue(chat instanceof TeamMessageActivity);
        return chat;
    }

    /** A team of alice, bob and carol whose settings on the API server allow red packets (isred 1) or not. */
    private CloudTeam team(int isred) {
        // Alice creates and owns the team; Bob and Carol join as normal members.
        CloudTeam team = ChatCloud.createTeam(alice.chatAccount());
        team.name = "Team " + runs;
        team.addMember(alice.chatAccount(), TeamMemberType.Owner);
        team.addMember(bob.chatAccount(), TeamMemberType.Normal);
        team.addMember(carol.chatAccount(), TeamMemberType.Normal);
        // The team's settings on the server carry isred, which decides whether the red packet
        // action opens the send screen.
        server.setTeam(team.id, isred, 0, 1);
        return team;
    }

    private Activity openSingle(Activity chat) {
        clickAction(chat);
        ShadowActivity.IntentForResult request = request(chat);
        // Failing here, rather than on null below, points at a refused action.
        assertNotNull(request);
        Activity send = AppRun.start(request.intent);
        assertTrue(send instanceof SendSingRedPacketActivity);
        return send;
    }

    /** Sends a single packet from the chat's "+" panel and hands the send screen's result back to the chat. */
    private void sendSingle(Activity chat, String money, String words) {
        clickAction(chat);
        ShadowActivity.IntentForResult request = request(chat);
        Activity send = AppRun.start(request.intent);
        type(send, R.id.et_money, money);
        type(send, R.id.et_content, words);
        pay(send, "123456");
        // The send screen finishes only when payment succeeds.
        assertTrue(send.isFinishing());
        // The chat posts the packet row only after it gets the send screen's result.
        returnResult(chat, request, send);
    }

    /** Taps the type label and picks the type in the list it opens. */
    private void pickType(Activity send, int label) {
        click(send, R.id.tv_type);
        // The type list is a dialog, so the item is picked by its label text.
        clickDialogItem(app.getString(label));
    }

    /** Taps send and types the pay password on the keypad dialog. */
    private static void pay(Activity send, String payPassword) {
        click(send, R.id.btn_send);
        // The keypad is the newest dialog, opened by the send tap.
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertTrue(keypad instanceof PayDialog);
        for (char digit : payPassword.toCharArray()) {
            // Each key is found by resource name; for example, digit 1 gives psw_1. settle after
            // every key lets the last digit's handling finish before pay returns.
            keypad.findViewById(send.getResources().getIdentifier("psw_" + digit, "id", send.getPackageName())).performClick();
            settle();
        }
    }

    /** Taps the newest packet in the chat, then "open" in the dialog; returns the detail screen the app opens. */
    private Activity open(Activity chat) {
        forgetStarts();
        clickContent(packetRow(chat));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Someone else's packet first shows GiveRedDialog; the details start only after its open
        // button is tapped.
        assertTrue(dialog instanceof GiveRedDialog);
        dialog.findViewById(R.id.iv_open).performClick();
        settle();
        return AppRun.start(nextStarted());
    }

    private void clickAction(Activity chat) {
        forgetStarts();
        // Opens the "+" panel so its action items exist to search.
        chat.findViewById(R.id.buttonMoreFunction).performClick();
        ViewGroup actions = chat.findViewById(R.id.actionsLayout);
        String title = app.getString(R.string.input_panel_red);
        // Matches the action by its title text, since the panel's items have no ids of their own.
        for (int i = 0; i < actions.getChildCount(); i++) {
            View item = actions.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.nim_action_title)).getText().toString())) {
                item.performClick();
                settle();
                return;
            }
        }
        // Fails the test when the panel has no red packet action.
        throw new AssertionError("no action " + title);
    }

    /** Drops the starts already seen, so the next one read is the one the following tap makes. */
    private void forgetStarts() {
        // Reading until null empties the application's queue of plain starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // each start is also queued here
        }
        // Before the first signIn there is no activity whose for-result queue could be drained.
        if (current != null) {
            while (shadowOf(current).getNextStartedActivityForResult() != null) {
                // and here
            }
        }
    }

    /** The activity the chat started for a result (plain starts are skipped); null if none. */

    /** The newest red packet row of the chat's message list. */
    private static View packetRow(Activity chat) {
        settle();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // A fixed 1080×4000 measure and layout make the RecyclerView bind its rows; without layout
        // it would have no children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View found = null;
        // Keeps overwriting found, so the last packet row in the list, the newest, wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_rp_content) != null) {
                found = list.getChildAt(i);
            }
        }
        assertNotNull("no red packet in the chat", found);
        return found;
    }

    private static IMMessage last(String owner, String sessionId, SessionTypeEnum type) {
        List<? extends IMMessage> messages = ChatCloud.account(owner).local(sessionId, type);
        // An empty local history fails here instead of with an index error.
        assertFalse(messages.isEmpty());
        return messages.get(messages.size() - 1);
    }

}
