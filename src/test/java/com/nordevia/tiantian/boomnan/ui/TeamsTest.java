/*
 * Robolectric tests of the group features, run against a shared API server and the chat cloud,
 * each test logged in as a fresh owner who is friends with two fresh users. setUp registers the
 * three users under a per-test suffix, links the friendships and logs the owner in to
 * MainActivity. The tests then drive real screens through the AppRun helpers. When one screen
 * starts another for a result, the test builds the child from the recorded intent and hands its
 * result back with receiveResult. The private helpers build teams straight in the cloud and reach
 * the team chat, the team info screen and its rows by position.
 */
package com.nordevia.tiantian.boomnan.ui;

import static com.nordevia.tiantian.boomnan.AppRun.click;
import static com.nordevia.tiantian.boomnan.AppRun.clickDialogItem;
import static com.nordevia.tiantian.boomnan.AppRun.findText;
import static com.nordevia.tiantian.boomnan.AppRun.layOut;
import static com.nordevia.tiantian.boomnan.AppRun.next;
import static com.nordevia.tiantian.boomnan.AppRun.request;
import static com.nordevia.tiantian.boomnan.AppRun.rowText;
import static com.nordevia.tiantian.boomnan.AppRun.tapRow;
import static com.nordevia.tiantian.boomnan.AppRun.text;
import static com.nordevia.tiantian.boomnan.AppRun.type;
import static com.nordevia.tiantian.boomnan.AppRun.settle;
import static com.nordevia.tiantian.boomnan.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudTeam;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.nordevia.tiantian.boomnan.AppRun;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.fragment.ContactGroupFragment;
import com.nordevia.tiantian.boomnan.redpacket.SendTeamRedPacketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.ApiServer;

import static com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD;

/**
 * Groups: creating a named group with chosen friends, the groups page of the contacts tab, a member's
 * screen with the team nickname editor, the team property editor and the team chat's session menu; three users
 * registered on the API server stand-in, the chat SDK stand-in holding their friendships and teams.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TeamsTest {

    /**
     * Started lazily by the first setUp and kept for every later test in the class, so users from
     * earlier tests remain registered on it.
     */
    private static ApiServer server;
    /**
     * Counts setUp runs and suffixes every account, name and password with the count, so the
     * shared server never sees a duplicate account; for example, the third test registers olga3,
     * bea3 and cal3 and logs in with pass3.
     */
    private static int users;

    private ApiServer.User owner;
    private ApiServer.User bea;
    private ApiServer.User cal;
    /**
     * Only the owner logs in, so only the owner's password is kept; bea and cal use their account
     * names as passwords.
     */
    private String password;
    private MainActivity main;

    @Before
    public void setUp() {
        // Start the server once and reuse it.
        if (server == null) {
            server = AppRun.startServer();
        }
        // Point the app at the server again before each test.
        AppRun.pointAt(server);
        // Incremented before any name is built, so the first test uses suffix 1.
        users++;
        password = "pass" + users;
        owner = server.addUser("olga" + users, password, "Olga " + users);
        bea = server.addUser("bea" + users, "bea" + users, "Bea " + users);
        cal = server.addUser("cal" + users, "cal" + users, "Cal " + users);
        // Only the owner gains friends, and bea and cal are not linked to each other, so the
        // contact selector in createGroup lists exactly these two.
        ChatCloud.addFriend(owner.chatAccount(), bea.chatAccount());
        ChatCloud.addFriend(owner.chatAccount(), cal.chatAccount());
        // The assertion message shows which activity started instead of MainActivity when login
        // does not land there.
        Activity started = AppRun.logIn(owner.account, password);
        assertTrue(String.valueOf(started), started instanceof MainActivity);
        main = (MainActivity) started;
    }

    // ----- jobs -----

    @Test
    public void aGroupIsNamedAndCreatedWithTheChosenFriendsAndShownUnderCreated() {
        // The chat opened after creation carries the new team, which the cloud holds as a
        // CloudTeam.
        CloudTeam team = (CloudTeam) createGroup("Hikers").team;
        assertEquals("Hikers", team.getName());
        // Three members: the owner plus the two chosen friends.
        assertEquals(3, team.getMemberCount());
        assertEquals(TeamMemberType.Owner, team.member(owner.chatAccount()).getType());

        ContactGroupFragment page = groupsPage();
        // Row 0 is the created-groups header, and its label ends with the count in brackets.
        assertEquals(main.getString(R.string.contact_group_fragment_create) + "(1)", rowText(page.list, 0, R.id.item_title1));
        // Row 1 is the joined-groups header, with nothing joined yet.
        assertEquals(main.getString(R.string.contact_group_fragment_add) + "(0)", rowText(page.list, 1, R.id.item_title1));
    }

    @Test
    public void aNewGroupShowsItsInviteNoticeCentredAndOpensTheRedPacketSender() {
        TeamMessageActivity chat = createGroup("Hikers");
        RecyclerView list = chat.findViewById(R.id.messageListView);
        layOut(list);
        // The first child of the laid-out message list is the invite notice posted when the team
        // was created.
        View notice = list.getChildAt(0);
        // The notice names the creator's display name, then the invitees joined by a comma and a
        // space.
        assertEquals(chat.getString(R.string.nim_team_notice_invite, "Olga " + users, "Bea " + users + ", Cal " + users),
                text(notice, R.id.nim_message_item_text_body));
        // A notice has no right-hand portrait, and its body is centred rather than aligned to one
        // side.
        assertEquals(View.GONE, notice.findViewById(R.id.message_item_portrait_right).getVisibility());
        assertEquals(Gravity.CENTER_HORIZONTAL, ((LinearLayout.LayoutParams) notice.findViewById(R.id.message_item_body).getLayoutParams()).gravity);

        // Opens the more-functions panel; the red-packet action is then found by its label and its
        // parent view is clicked.
        click(chat, R.id.buttonMoreFunction);
        ((View) findText(chat.findViewById(R.id.actionsLayout), chat.getString(R.string.input_panel_red)).getParent()).performClick();
        // The red-packet sender is started for a result from the chat.
        assertEquals(SendTeamRedPacketActivity.class.getName(), request(chat).intent.getComponent().getClassName());
    }

    @Test
    public void theGroupsPageSplitsCreatedAndJoinedExpandsAndOpensTheTeamChat() {
        // One team created by the owner and two created by others with the owner as a member, all
        // made directly in the cloud.
        team("Mine", owner, bea);
        team("Beas", bea, owner);
        team("Cals", cal, owner);
        ContactGroupFragment page = groupsPage();
        assertEquals(main.getString(R.string.contact_group_fragment_create) + "(1)", rowText(page.list, 0, R.id.item_title1));
        assertEquals(main.getString(R.string.contact_group_fragment_add) + "(2)", rowText(page.list, 1, R.id.item_title1));
        // Tapping the joined header expands it, so the two joined teams appear as rows 2 and 3
        // below it.
        tapRow(page.list, 1);
        assertEquals("Beas", rowText(page.list, 2, R.id.item_message1));
        assertEquals("Cals", rowText(page.list, 3, R.id.item_message1));
        // Tapping a team row opens that team's chat.
        tapRow(page.list, 3);
        TeamMessageActivity chat = next(TeamMessageActivity.class);
        assertEquals("Cals", chat.team.getName());
        // Tapping the header again collapses it, leaving only the two header rows.
        tapRow(page.list, 1);
        assertEquals(2, page.list.getAdapter().getItemCount());
    }

    @Test
    public void theGroupsPageShowsAGroupJoinedMeanwhileAfterAPullToRefresh() {
        ContactGroupFragment page = groupsPage();
        // The page loads before the later team exists, so its joined count starts at 0.
        assertEquals(main.getString(R.string.contact_group_fragment_add) + "(0)", rowText(page.list, 1, R.id.item_title1));
        team("Later", bea, owner);
        // The count changes only after a refresh and once the main looper has settled.
        page.onRefresh();
        settle();
        assertEquals(main.getString(R.string.contact_group_fragment_add) + "(1)", rowText(page.list, 1, R.id.item_title1));
    }

    @Test
    public void leavingTheGroupsPageBeforeItsTeamsArriveOpensTheNextPage() {
        // The groups tab is left for the tags tab without settling in between, so the groups
        // page's team load is still pending when the next page opens.
        click(main, R.id.tab_contacts);
        main.findViewById(R.id.tab_groups).performClick();
        click(main, R.id.tab_tags);
        // The tags page must still be in the container, so a late team load on the groups page
        // does not replace it.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof com.nordevia.tiantian.boomnan.fragment.ContactTagFragment);
    }

    @Test
    public void theOwnerMakesAMemberAdminSetsTheirTeamNicknameAndRemovesThem() {
        // The owner created this team, so the owner may manage bea.
        CloudTeam team = team("Crew", owner, bea, cal);
        GroupMemberInfoActivity member = memberScreen(team, bea);
        assertEquals("Bea " + users, text(member, R.id.member_name));
        assertEquals(member.getString(R.string.group_member_info_activity_member), text(member, R.id.identity));

        // Each tap on the identity row toggles bea between plain member and admin in the cloud:
        // Normal to Manager and back to Normal.
        click(member, R.id.identity_container);
        assertEquals(TeamMemberType.Manager, team.member(bea.chatAccount()).getType());
        assertEquals(member.getString(R.string.group_member_info_activity_admin), text(member, R.id.identity));
        click(member, R.id.identity_container);
        assertEquals(TeamMemberType.Normal, team.member(bea.chatAccount()).getType());

        // The nickname row starts the nickname editor for a result.
        click(member, R.id.nickname_container);
        ShadowActivity.IntentForResult request = shadowOf(member).getNextStartedActivityForResult();
        assertEquals(GroupNicknameActivity.class.getName(), request.intent.getComponent().getClassName());
        // The editor is built from the recorded intent, so it receives the same extras the member
        // screen sent.
        GroupNicknameActivity nickname = Robolectric.buildActivity(GroupNicknameActivity.class, request.intent).setup().get();
        nickname.regularTeamNickname.setText("Captain Bea");
        click(nickname, R.id.tv_right);
        assertTrue(nickname.isFinishing());
        // Hands the editor's result code and intent back to the member screen, which then applies
        // the nickname to the team.
        shadowOf(member).receiveResult(request.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        settle();
        assertEquals("Captain Bea", team.member(bea.chatAccount()).getTeamNick());
        assertEquals("Captain Bea", text(member, R.id.team_nickname));

        // Removing a member asks for confirmation first; confirming removes bea from the cloud
        // team and closes the screen.
        click(member, R.id.team_remove_member);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(team.member(bea.chatAccount()));
        assertTrue(member.isFinishing());
    }

    @Test
    public void aPlainMemberMayNeitherMakeAdminsNorRemove() {
        // Bea created this team, so the owner is a plain member looking at cal.
        CloudTeam team = team("Theirs", bea, owner, cal);
        GroupMemberInfoActivity member = memberScreen(team, cal);
        assertEquals(View.GONE, member.findViewById(R.id.identity_container).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.team_remove_member).getVisibility());
        // The nickname row stays visible but cannot be tapped.
        assertFalse(member.findViewById(R.id.nickname_container).isEnabled());
    }

    @Test
    public void anEmptyTeamNicknameIsRefused() {
        CloudTeam team = team("Crew", owner, bea);
        // The owner opens their own member screen so the nickname editor can be reached.
        GroupMemberInfoActivity member = memberScreen(team, owner);
        click(member, R.id.nickname_container);
        ShadowActivity.IntentForResult request = shadowOf(member).getNextStartedActivityForResult();
        GroupNicknameActivity nickname = Robolectric.buildActivity(GroupNicknameActivity.class, request.intent).setup().get();
        // A value of spaces only is refused like an empty one, and the editor stays open.
        nickname.regularTeamNickname.setText("  ");
        click(nickname, R.id.tv_right);
        assertEquals(nickname.getString(R.string.group_nickname_activity_input), toast());
        assertFalse(nickname.isFinishing());
    }

    @Test
    public void theOwnerRenamesTheGroupAndSetsAnAnnouncement() {
        CloudTeam team = team("Old", owner, bea);
        // The name row shows the current name in its editor.
        TeamInfoSettingActivity name = propertyScreen(team, TeamFieldEnum.Name);
        assertEquals("Old", name.editText.getText().toString());
        name.editText.setText("Renamed");
        click(name, R.id.tv_right);
        // Saving shows a success toast, closes the editor and changes the name in the cloud.
        assertEquals(name.getString(R.string.team_info_setting_activity_success), toast());
        assertTrue(name.isFinishing());
        assertEquals("Renamed", team.getName());

        // Any field other than the name opens row 1, the announcement row.
        TeamInfoSettingActivity announcement = propertyScreen(team, TeamFieldEnum.Announcement);
        announcement.editText.setText("Meet at 9");
        click(announcement, R.id.tv_right);
        assertEquals("Meet at 9", team.getAnnouncement());
    }

    @Test
    public void anEmptyOrSpacedGroupNameIsRefusedAsTheScreenSays() {
        CloudTeam team = team("Keep", owner, bea);
        TeamInfoSettingActivity name = propertyScreen(team, TeamFieldEnum.Name);
        // An empty name and a name with a space each give their own toast, and the name stays
        // unchanged.
        name.editText.setText("");
        click(name, R.id.tv_right);
        assertEquals(name.getString(R.string.team_info_setting_activity_name_empty), toast());
        name.editText.setText("two words");
        click(name, R.id.tv_right);
        assertEquals(name.getString(R.string.team_info_setting_activity_name_space), toast());
        assertFalse(name.isFinishing());
        assertEquals("Keep", team.getName());
    }

    @Test
    public void aMemberMayNotRenameAGroupThatOnlyItsManagersUpdate() {
        // Bea owns this team and the owner is only a member, so the cloud rejects the rename.
        CloudTeam team = team("Theirs", bea, owner);
        TeamInfoSettingActivity name = propertyScreen(team, TeamFieldEnum.Name);
        name.editText.setText("Mine");
        click(name, R.id.tv_right);
        // The failure reaches the user as a toast prefixed "on failed:", and the team keeps its
        // name.
        assertTrue(toast().startsWith("on failed:"));
        assertEquals("Theirs", team.getName());
    }

    @Test
    public void theSessionMenuClearsTheTeamHistoryLocallyOrWithTheServer() {
        CloudTeam team = team("Talk", owner, bea);
        // A message sent by bea into the team, so the team has one stored message.
        ChatCloud.sendAs(bea.chatAccount(), MessageBuilder.createTextMessage(team.id, SessionTypeEnum.Team, "one"));
        settle();
        TeamMessageActivity chat = teamChat(team);
        assertEquals(1, history(team));

        // Menu item 0 asks for confirmation; confirming clears the stored history.
        sessionMenu(chat, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, history(team));

        ChatCloud.sendAs(bea.chatAccount(), MessageBuilder.createTextMessage(team.id, SessionTypeEnum.Team, "two"));
        settle();
        // Menu item 2 offers a choice, and the sure_sync item also clears history on the server
        // side; the new message is gone as well.
        sessionMenu(chat, 2);
        clickDialogItem(chat.getString(R.string.sure_sync));
        assertEquals(0, history(team));
    }

    // ----- helpers -----

    /** A team of the creator (owner) and the members, as the chat cloud keeps it. */
    private static CloudTeam team(String name, ApiServer.User creator, ApiServer.User... members) {
        // The cloud creates an empty team owned by the creator's account, and the name is set
        // directly on it.
        CloudTeam team = ChatCloud.createTeam(creator.chatAccount());
        team.name = name;
        // The creator is added first, as Owner, and the others follow in argument order as Normal
        // members; memberScreen's row positions rely on this order.
        team.addMember(creator.chatAccount(), TeamMemberType.Owner);
        for (ApiServer.User member : members) {
            team.addMember(member.chatAccount(), TeamMemberType.Normal);
        }
        return team;
    }

    /** Creates a group of both friends from the contacts tab, named so; answers the team chat the app then opens. */
    private TeamMessageActivity createGroup(String groupName) {
        // From the contacts tab, the create-group button starts the contact selector for a result.
        click(main, R.id.tab_contacts);
        click(main, R.id.tab_create_group);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ContactSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        // settle lets the selector load the owner's friends before items are clicked.
        ContactSelectActivity selector = Robolectric.buildActivity(ContactSelectActivity.class, request.intent).setup().get();
        settle();
        ListView friends = selector.findViewById(R.id.nim_contact_list_view);
        // Positions 0 and 1 are the two friends added in setUp; both are selected before
        // confirming.
        shadowOf(friends).performItemClick(0);
        shadowOf(friends).performItemClick(1);
        selector.findViewById(R.id.nim_contact_select_ok).performClick();
        // Forwards the selector's result to MainActivity, which then starts the group name screen
        // with the picks in the "selected" extra.
        shadowOf(main).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        settle();

        CreateGroupNameActivity name = next(CreateGroupNameActivity.class);
        assertEquals(2, name.getIntent().getStringArrayListExtra("selected").size());
        assertEquals(name.getString(R.string.complete), text(name, R.id.tv_right));
        type(name, R.id.et_group_name, groupName);
        // Submitting the typed name creates the team, shows the success toast and opens the team
        // chat.
        click(name, R.id.tv_right);
        assertEquals(name.getString(R.string.team_create_helper_success), toast());
        TeamMessageActivity chat = next(TeamMessageActivity.class);
        // Advances the main looper clock by one second so the name screen's delayed finish has run
        // before its finishing state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(name.isFinishing());
        return chat;
    }

    private ContactGroupFragment groupsPage() {
        // Goes through the contacts tab and the friends tab before the groups tab, then settles so
        // the page's teams load.
        click(main, R.id.tab_contacts);
        click(main, R.id.tab_friends);
        click(main, R.id.tab_groups);
        settle();
        // The groups page lives in main_container of MainActivity.
        ContactGroupFragment page = (ContactGroupFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Lays out the list so rowText and tapRow can reach its rows.
        layOut(page.list);
        return page;
    }

    private TeamMessageActivity teamChat(CloudTeam team) {
        // Opens the chat the same way the app does and returns the activity it started.
        com.nordevia.tiantian.boomnan.main.session.SessionHelper.startTeamSession(main, team.id);
        return next(TeamMessageActivity.class);
    }

    /** The team info screen, opened from the team chat's info button. */
    private AdvancedTeamInfoActivity teamInfo(CloudTeam team) {
        TeamMessageActivity chat = teamChat(team);
        // The last child of the chat's title buttons is the team info button.
        android.view.ViewGroup buttons = chat.findViewById(R.id.nim_message_options_buttons);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        settle();
        return next(AdvancedTeamInfoActivity.class);
    }

    /** A member's screen: the member's row of the team info screen (rows: name, announcement, members). */
    private GroupMemberInfoActivity memberScreen(CloudTeam team, ApiServer.User member) {
        AdvancedTeamInfoActivity info = teamInfo(team);
        // Member rows start at position 2, after the name and announcement rows, and follow the
        // order of activeMembers; for example, if bea sits at index 1 there, position 3 is tapped.
        tapInfoRow(info, 2 + team.activeMembers().indexOf(team.member(member.chatAccount())));
        return next(GroupMemberInfoActivity.class);
    }

    private TeamInfoSettingActivity propertyScreen(CloudTeam team, TeamFieldEnum field) {
        AdvancedTeamInfoActivity info = teamInfo(team);
        // Row 0 is the name and row 1 is the announcement.
        tapInfoRow(info, field == TeamFieldEnum.Name ? 0 : 1);
        return next(TeamInfoSettingActivity.class);
    }

    private static void tapInfoRow(AdvancedTeamInfoActivity info, int position) {
        // The info screen's list is the first child of its content view.
        ListView rows = (ListView) ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        // Items are populated first so the click reaches an adapter row without a layout pass.
        shadowOf(rows).populateItems();
        shadowOf(rows).performItemClick(position);
        settle();
    }

    /** The team chat's session menu (its first title button), and a tap on the item at this index. */
    private static void sessionMenu(TeamMessageActivity chat, int index) {
        ((android.view.ViewGroup) chat.findViewById(R.id.nim_message_options_buttons)).getChildAt(0).performClick();
        settle();
        // The first title button shows a popup menu, and its click listener is called directly
        // with the item at the given index, as a tap would.
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(index));
        settle();
    }

    private static int history(CloudTeam team) {
        // Counts the team's stored messages by querying older messages from an empty team message
        // with time 0, taking at most 10, so a count above 10 would read as 10.
        return com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(team.id, SessionTypeEnum.Team, 0), QUERY_OLD, 10, true).size();
    }

}
