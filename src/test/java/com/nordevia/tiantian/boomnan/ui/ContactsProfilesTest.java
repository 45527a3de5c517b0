/*
 * Exercises the contacts and profile screens end to end under Robolectric. Each test logs Nina in
 * through the login screen via main(), walks the screens by taps, and checks what they show. It
 * then checks what the ApiServer or the chat SDK holds afterwards. asOther plays Omar's side by
 * switching ChatClient.account for the length of a step, and onServer makes raw API calls with a
 * user's token. Screens are read back in the order the app starts them, so every helper must end
 * on the screen the following step taps.
 */
package com.nordevia.tiantian.boomnan.ui;

import static com.nordevia.tiantian.boomnan.AppRun.click;
import static com.nordevia.tiantian.boomnan.AppRun.clickDialogItem;
import static com.nordevia.tiantian.boomnan.AppRun.findEditText;
import static com.nordevia.tiantian.boomnan.AppRun.layOut;
import static com.nordevia.tiantian.boomnan.AppRun.next;
import static com.nordevia.tiantian.boomnan.AppRun.rowText;
import static com.nordevia.tiantian.boomnan.AppRun.tapRow;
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

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.contact.SystemMessageActivity;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.nordevia.tiantian.boomnan.AppRun;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.fragment.ContactTagFragment;
import com.netease.nimlib.cloud.ChatCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD;

import apiserver.ApiServer;

/**
 * Friends, profiles, remark names and tags, answering friend requests and the unread badges: each
 * screen opened as the app opens it after logging in through the app's login screen, the API server stand-in answering
 * and the chat SDK stand-in holding the friends.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContactsProfilesTest {

    /**
     * Started once and shared by all tests; each test adds users to it and none are removed.
     */
    private static ApiServer server;
    /**
     * Suffixes account names and passwords so tests don't collide on the shared server. For
     * example, the second test uses nina2 / pass2 and omar2.
     */
    private static int users;

    private ApiServer.User me;
    private ApiServer.User other;
    /**
     * Kept so that main() can log in as me through the login screen.
     */
    private String password;

    @Before
    public void setUp() {
        if (server == null) {
            server = AppRun.startServer();
        }
        AppRun.pointAt(server);
        // Reset every test because some tests close friend adding on the shared server settings.
        server.settings.addFriendOpen = true;
        users++;
        password = "pass" + users;
        me = server.addUser("nina" + users, password, "Nina " + users);
        other = server.addUser("omar" + users, "other" + users, "Omar " + users);
    }

    // ----- jobs: finding a user and the friend request -----

    @Test
    public void lookUpAStrangerOpensTheProfileAndTheRequestReachesTheOtherWhoAccepts() {
        AddFriendActivity add = addFriend();
        // The add-friend screen shows my own account.
        assertEquals(me.account, text(add, R.id.tv_count));
        type(add, R.id.et_account, other.account);
        click(add, R.id.tv_right);
        FriendInfoActivity info = next(FriendInfoActivity.class);
        assertEquals("Omar " + users, text(info, R.id.nick));
        assertEquals(info.getString(R.string.friend_info_activity_account) + other.account, text(info, R.id.account));
        // Omar has set no sex or age, so both show the xu placeholder.
        assertEquals(info.getString(R.string.friend_info_activity_xu), text(info, R.id.tv_sex));
        assertEquals(info.getString(R.string.friend_info_activity_xu), text(info, R.id.tv_age));

        click(info, R.id.btn_add);
        // Tapping add finishes the info screen before the verify screen opens.
        assertTrue(info.isFinishing());
        FriendVerifyActivity verify = next(FriendVerifyActivity.class);
        // The verify text is prefilled with the i_am text and then my nickname.
        assertEquals(verify.getString(R.string.friend_verify_avtivity_i_am) + "Nina " + users, text(verify, R.id.et_verify));
        type(verify, R.id.et_verify, "hello from Nina");
        click(verify, R.id.tv_right);
        assertEquals(verify.getString(R.string.friend_verify_avtivity_add_send_success), toast());
        assertTrue(verify.isFinishing());

        // Omar reads the request on his side and accepts it there.
        asOther(() -> {
            List<SystemMessage> requests = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 10);
            assertEquals("hello from Nina", requests.get(0).getContent());
            assertEquals(me.chatAccount(), requests.get(0).getFromAccount());
            NIMClient.getService(FriendService.class).ackAddFriendRequest(me.chatAccount(), true);
        });
        // settle lets the acceptance reach my side before friendship is checked on both ends.
        settle();
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(other.chatAccount()));
        assertTrue(ChatCloud.account(other.chatAccount()).friends.containsKey(me.chatAccount()));

        // a friend found again opens the chat settings profile instead
        AddFriendActivity again = (AddFriendActivity) AppRun.start(new android.content.Intent(app(), AddFriendActivity.class));
        type(again, R.id.et_account, other.account);
        click(again, R.id.tv_right);
        GroupChatAvatarActivity profile = next(GroupChatAvatarActivity.class);
        // Once Omar is a friend, searching him opens the chat settings profile, keyed by his chat
        // account in sessionId.
        assertEquals(other.chatAccount(), profile.getIntent().getStringExtra("sessionId"));
    }

    @Test
    public void addFriendRefusesAnEmptyAccountMyOwnAccountAndAnUnknownOne() {
        AddFriendActivity add = addFriend();
        click(add, R.id.tv_right);
        assertEquals(add.getString(R.string.add_friend_activity_input_account), toast());
        type(add, R.id.et_account, me.account);
        click(add, R.id.tv_right);
        assertEquals(add.getString(R.string.add_friend_activity_add_my), toast());
        type(add, R.id.et_account, "nobody-here");
        click(add, R.id.tv_right);
        assertEquals("User not found", toast());
        // None of the three refusals started a screen.
        assertNull(nextStarted());
    }

    @Test
    public void addFriendIsRefusedWhenTheServerClosesIt() {
        // Closed before the screen opens, so the search itself is refused.
        server.settings.addFriendOpen = false;
        AddFriendActivity add = addFriend();
        type(add, R.id.et_account, other.account);
        click(add, R.id.tv_right);
        assertEquals(add.getString(R.string.add_friend_activity_no_permission), toast());
        assertNull(nextStarted());
    }

    @Test
    public void addFriendShowsMyQrCode() {
        AddFriendActivity add = addFriend();
        click(add, R.id.btn_qrcode);
        assertStarted(QrcodeActivity.class);
    }

    @Test
    public void theRequestCarriesATagChosenForTheNewContact() {
        FriendVerifyActivity verify = friendVerify();
        click(verify, R.id.ll_tag);
        SetTagActivity setTag = next(SetTagActivity.class);
        // Coming from the verify screen, the tag screen is told isFriend "0".
        assertEquals("0", setTag.getIntent().getStringExtra("isFriend"));
        createTag(setTag, "Family");
        assertEquals(setTag.getString(R.string.contact_tag_fragment_add_success), toast());
        // Tapping the new tag's row both saves the choice and finishes the tag screen.
        tapRow(setTag.list, 0);
        assertEquals(setTag.getString(R.string.contact_tag_fragment_add_success), toast());
        assertTrue(setTag.isFinishing());
        assertEquals("Family", text(verify, R.id.tv_tag));
        // The server already has Omar filed under the chosen tag: one tag holding his user id,
        // with tagId giving its id.
        assertEquals("{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":" + tagId("Family") + ",\"name\":\"Family\",\"ids\":[{\"user_id\":"
                + other.id + "}]}]}", asMeOnServer("getGroupWithUserList"));
    }

    @Test
    public void aRequestSentOfflineIsNotSent() {
        FriendVerifyActivity verify = friendVerify();
        // With no active network, the send is refused as a network error before anything reaches
        // the chat SDK.
        offline();
        click(verify, R.id.tv_right);
        assertEquals(verify.getString(R.string.friend_verify_avtivity_net_error), toast());
        assertFalse(verify.isFinishing());
        // Omar's side holds no request.
        asOther(() -> assertTrue(NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 10).isEmpty()));
    }

    // ----- jobs: my profile -----

    @Test
    public void myProfileShowsWhatTheServerKnowsAndChangesSexAndBirthDateThatStayAfterARestart() {
        MyUserInfoActivity info = myInfo();
        assertEquals("Nina " + users, text(info, R.id.tv_nick));
        assertEquals(me.account, text(info, R.id.tv_account));
        assertEquals(info.getString(R.string.friend_info_activity_xu), text(info, R.id.tv_sex));
        assertEquals(info.getString(R.string.friend_info_activity_xu), text(info, R.id.tv_age));
        // With no bio set, the row shows the click_edit prompt.
        assertEquals(info.getString(R.string.my_user_info_activity_click_edit), text(info, R.id.tv_bio));

        click(info, R.id.ll_sex);
        clickDialogItem(info.getString(R.string.friend_info_activity_nv));
        assertEquals(info.getString(R.string.friend_info_activity_nv), text(info, R.id.tv_sex));

        click(info, R.id.ll_age);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 4 is May and the row shows 1990-05-17.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("1990-05-17", text(info, R.id.tv_age));

        // a change of nickname broadcasts "refresh", which re-reads the profile kept on the phone
        click(info, R.id.ll_nick);
        SetNickNameActivity nick = next(SetNickNameActivity.class);
        type(nick, R.id.et_nick, "Nina Renamed");
        click(nick, R.id.tv_right);
        // The "refresh" broadcast re-reads the stored profile, and the sex and date changed above
        // survive it.
        assertEquals(info.getString(R.string.friend_info_activity_nv), text(info, R.id.tv_sex));
        assertEquals("1990-05-17", text(info, R.id.tv_age));

        // myInfo launches the app again, so these values come from what was saved, not from the
        // old screen.
        MyUserInfoActivity restarted = myInfo();
        assertEquals("Nina Renamed", text(restarted, R.id.tv_nick));
        assertEquals(info.getString(R.string.friend_info_activity_nv), text(restarted, R.id.tv_sex));
        assertEquals("1990-05-17", text(restarted, R.id.tv_age));
    }

    @Test
    public void changingMyNicknameSavesItOnTheServerAndShowsIt() {
        MyUserInfoActivity info = myInfo();
        click(info, R.id.ll_nick);
        SetNickNameActivity nick = next(SetNickNameActivity.class);
        assertEquals("Nina " + users, text(nick, R.id.et_nick));
        type(nick, R.id.et_nick, "Nina Two");
        click(nick, R.id.tv_right);
        assertEquals(nick.getString(R.string.modify_activity_modify_success), toast());
        assertTrue(nick.isFinishing());
        assertEquals("Nina Two", text(info, R.id.tv_nick));
        // The new nickname is stored in Preferences as well as shown.
        assertEquals("Nina Two", Preferences.getNickName());
        // getUserDetail on the server returns it too.
        assertTrue(asMeOnServer("getUserDetail", "user_id", me.chatAccount()).contains("\"nickname\":\"Nina Two\""));
    }

    @Test
    public void aNewAvatarIsUploadedSavedAndShown() throws java.io.IOException {
        MyUserInfoActivity info = myInfo();
        // Granted up front so the avatar tap opens the gallery instead of asking for permission.
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        click(info, R.id.ll_avatar);
        // The gallery start proves the tap got past the permission check.
        assertNotNull("the gallery opens", nextStarted());
        // A real 8×8 PNG gives the upload a file to send.
        java.io.File picture = new java.io.File(app().getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(app(), picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        // Hands the file to the picture selector's result listener, as a pick in the gallery
        // would.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        settle();
        // The stored avatar address must start with the first 20 characters of the server's API
        // address.
        assertTrue(Preferences.getAvatar(), Preferences.getAvatar().startsWith(server.apiUrl().substring(0, 20)));
        assertTrue(asMeOnServer("getUserDetail", "user_id", me.chatAccount()).contains("\"avatar\":\"" + Preferences.getAvatar() + "\""));
    }

    @Test
    public void photoAccessDeniedIsAskedOnTheNextTapOnly() {
        MyUserInfoActivity info = myInfo();
        // denyThenTapAgain refuses the permission on the first tap and taps again.
        AppRun.denyThenTapAgain(info, () -> click(info, R.id.ll_avatar));
        assertEquals(info.getString(R.string.main_activity_un_permission), toast());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        MyUserInfoActivity info = myInfo();
        click(info, R.id.ll_nick);
        SetNickNameActivity nick = next(SetNickNameActivity.class);
        type(nick, R.id.et_nick, "");
        click(nick, R.id.tv_right);
        assertEquals(nick.getString(R.string.set_nick_activity_input), toast());
        // The nickname screen stays open after the refusal.
        assertFalse(nick.isFinishing());
    }

    @Test
    public void changingMyBioSavesItAndShowsIt() {
        MyUserInfoActivity info = myInfo();
        click(info, R.id.ll_bio);
        SetBioActivity bio = next(SetBioActivity.class);
        type(bio, R.id.et_bio, "I like tea");
        click(bio, R.id.tv_right);
        assertEquals(bio.getString(R.string.modify_activity_modify_success), toast());
        assertEquals("I like tea", text(info, R.id.tv_bio));
        // getUserDetail on the server returns the new bio.
        assertTrue(asMeOnServer("getUserDetail", "user_id", me.chatAccount()).contains("\"bio\":\"I like tea\""));
    }

    @Test
    public void anEmptyBioIsRefused() {
        MyUserInfoActivity info = myInfo();
        click(info, R.id.ll_bio);
        SetBioActivity bio = next(SetBioActivity.class);
        type(bio, R.id.et_bio, "");
        click(bio, R.id.tv_right);
        assertEquals(bio.getString(R.string.set_bio_activity_input), toast());
        assertFalse(bio.isFinishing());
    }

    @Test
    public void myProfileShowsMyQrCode() {
        MyUserInfoActivity info = myInfo();
        click(info, R.id.ll_qrcode);
        assertStarted(QrcodeActivity.class);
    }

    @Test
    public void myDetailFromMyMomentsShowsMyProfileAndLeadsBackToMyMoments() {
        MainActivity main = main();
        // The moments entry sits on the "my" tab.
        click(main, R.id.tab_my);
        click(main, R.id.ll_pyq);
        FriendCircleActivity feed = next(FriendCircleActivity.class);
        click(feed, R.id.avatar);
        UserDetailActivity detail = next(UserDetailActivity.class);
        assertEquals("Nina " + users, text(detail, R.id.nickname));
        assertEquals(detail.getString(R.string.my_fragmet_account) + me.account, text(detail, R.id.mobile));
        assertEquals(detail.getString(R.string.friend_info_activity_xu), text(detail, R.id.tv_sex));
        click(detail, R.id.ll_circle);
        android.content.Intent moments = assertStarted(FriendCircleActivity.class);
        // The moments screen is started for my own chat account.
        assertTrue(moments.getExtras().toString().contains(me.chatAccount()));
    }

    // ----- jobs: a friend's profile and chat settings -----

    @Test
    public void aFriendsProfileShowsTheFriendRowsAndItsSwitchesHold() {
        befriend();
        GroupChatAvatarActivity profile = friendProfile();
        // For a friend, the friend rows show and the stranger rows are hidden.
        assertEquals(View.VISIBLE, profile.ll_friend.getVisibility());
        assertEquals(View.VISIBLE, profile.ll_send.getVisibility());
        assertEquals(View.GONE, profile.ll_no_friend.getVisibility());
        assertEquals(View.GONE, profile.ll_add.getVisibility());
        assertEquals("Omar " + users, text(profile, R.id.nickname));
        assertEquals(profile.getString(R.string.friend_info_activity_account) + other.account, text(profile, R.id.mobile));

        // Each switch change is sent at once; it toasts and shows up in the SDK state.
        profile.switch_sticky.setChecked(true);
        settle();
        assertEquals(profile.getString(R.string.group_chat_avatar_activity_top), toast());
        assertTrue(NIMClient.getService(MsgService.class).isStickTopSession(other.chatAccount(), SessionTypeEnum.P2P));
        profile.switch_notice.setChecked(false);
        settle();
        assertEquals(profile.getString(R.string.group_chat_avatar_activity_close_notify), toast());
        assertFalse(NIMClient.getService(FriendService.class).isNeedMessageNotify(other.chatAccount()));
        profile.switch_black.setChecked(true);
        settle();
        assertEquals(profile.getString(R.string.group_chat_avatar_activity_add_black_success), toast());

        // A reopened profile reads its switches back from the SDK, so the three changes hold.
        GroupChatAvatarActivity again = friendProfile();
        assertTrue(again.switch_sticky.isChecked());
        assertFalse(again.switch_notice.isChecked());
        assertTrue(again.switch_black.isChecked());
        again.switch_black.setChecked(false);
        settle();
        assertEquals(profile.getString(R.string.group_chat_avatar_activity_remove_black_success), toast());
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList(other.chatAccount()));
        // Turning sticky back off keeps later tests in this class from starting with a stuck-on
        // session.
        again.switch_sticky.setChecked(false);
        settle();
        assertEquals(profile.getString(R.string.group_chat_avatar_activity_cancel_top), toast());
    }

    @Test
    public void blacklistingOfflineIsSetBack() {
        befriend();
        GroupChatAvatarActivity profile = friendProfile();
        // Going offline after the profile has loaded means only the switch change meets the
        // missing network.
        offline();
        profile.switch_black.setChecked(true);
        settle();
        assertEquals(profile.getString(R.string.friend_verify_avtivity_net_error), toast());
        // The blacklist is unchanged after the network error.
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList(other.chatAccount()));
    }

    @Test
    public void aRemarkNameShowsInTheProfileAndTheChat() {
        befriend();
        GroupChatAvatarActivity profile = friendProfile();
        click(profile, R.id.ll_remark);
        SetRemarkNameActivity remark = next(SetRemarkNameActivity.class);
        type(remark, R.id.et_remark, "Cousin Omar");
        click(remark, R.id.tv_right);
        assertEquals(remark.getString(R.string.set_pay_psw_activity_set_success), toast());
        assertTrue(remark.isFinishing());
        // Called by hand so the profile re-reads the alias set on the remark screen.
        profile.onResume();
        assertEquals("Cousin Omar", text(profile, R.id.nickname));
        assertEquals("Cousin Omar", NIMClient.getService(FriendService.class).getFriendByAccount(other.chatAccount()).getAlias());
        click(profile, R.id.ll_send);
        // The chat title shows the alias in place of the nickname.
        assertEquals("Cousin Omar", next(P2PMessageActivity.class).getTitle().toString());
    }

    @Test
    public void aFriendIsPutUnderATagAndMovedToAnother() {
        befriend();
        GroupChatAvatarActivity profile = friendProfile();
        click(profile, R.id.ll_tag);
        TagActivity tag = next(TagActivity.class);
        assertEquals(tag.getString(R.string.tag_activity_set), text(tag, R.id.tv_tag));
        click(tag, R.id.ll_tag);
        SetTagActivity setTag = next(SetTagActivity.class);
        // From a friend's tag screen, the tag screen is told isFriend "1".
        assertEquals("1", setTag.getIntent().getStringExtra("isFriend"));
        createTag(setTag, "Work");
        createTag(setTag, "Gym");
        // Row 1 is Gym, the second tag created.
        tapRow(setTag.list, 1);
        assertEquals("Gym", text(tag, R.id.tv_tag));
        // On the server Omar sits under Gym.
        assertTrue(asMeOnServer("getGroupWithUserList").contains("\"name\":\"Gym\",\"ids\":[{\"user_id\":" + other.id + "}]"));

        GroupChatAvatarActivity again = friendProfile();
        click(again, R.id.ll_tag);
        TagActivity tag2 = next(TagActivity.class);
        assertEquals("Gym", text(tag2, R.id.tv_tag));
        click(tag2, R.id.ll_tag);
        SetTagActivity move = next(SetTagActivity.class);
        // Moving him to row 0, Work, reports modify_success rather than add_success.
        tapRow(move.list, 0);
        assertEquals(move.getString(R.string.contact_tag_fragment_modify_success), toast());
        assertEquals("Work", text(tag2, R.id.tv_tag));
        assertTrue(asMeOnServer("getGroupWithUserList").contains("\"name\":\"Work\",\"ids\":[{\"user_id\":" + other.id + "}]"));
    }

    @Test
    public void fromAFriendsProfileOpenTheirMomentsAndTheChat() {
        befriend();
        GroupChatAvatarActivity profile = friendProfile();
        click(profile, R.id.ll_circle);
        // The moments screen is started for Omar's chat account.
        assertTrue(assertStarted(FriendCircleActivity.class).getExtras().toString().contains(other.chatAccount()));
        click(profile, R.id.ll_send);
        // Send finishes the profile and then opens the chat.
        assertTrue(profile.isFinishing());
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        assertNotNull(chat);
    }

    @Test
    public void reportingAUserOpensFeedback() {
        befriend();
        GroupChatAvatarActivity profile = friendProfile();
        click(profile, R.id.ll_report);
        // Any report reason leads to the feedback screen.
        clickDialogItem(profile.getString(R.string.report_reasons3));
        assertStarted(FeedbackActivity.class);
    }

    @Test
    public void aStrangersProfileFromAChatCardOffersAddingAsFriend() {
        GroupChatAvatarActivity profile = strangerProfile();
        assertEquals(View.GONE, profile.ll_friend.getVisibility());
        assertEquals(View.VISIBLE, profile.ll_no_friend.getVisibility());
        assertEquals(View.VISIBLE, profile.ll_add.getVisibility());
        // The stranger layout shows sex in its own row, tv_sex_1.
        assertEquals(profile.getString(R.string.friend_info_activity_xu), text(profile, R.id.tv_sex_1));
        click(profile, R.id.ll_add);
        assertTrue(profile.isFinishing());
        FriendVerifyActivity verify = next(FriendVerifyActivity.class);
        assertEquals("Omar " + users, text(verify, R.id.nick));
    }

    @Test
    public void addingFromAStrangersProfileIsRefusedWhenTheServerClosesIt() {
        GroupChatAvatarActivity profile = strangerProfile();
        // Closed after the profile is open, so the check happens at the add tap.
        server.settings.addFriendOpen = false;
        click(profile, R.id.ll_add);
        assertEquals(profile.getString(R.string.add_friend_activity_no_permission), toast());
        assertFalse(profile.isFinishing());
    }

    // ----- jobs: the P2P chat settings screen -----

    @Test
    public void chatSettingsFromTheChatShowTheUserAndClearTheHistory() {
        befriend();
        UserRightPointActivity settings = chatSettings();
        assertEquals(settings.getString(R.string.user_right_point_activity_title_1), text(settings, R.id.tv_title));
        assertEquals("Omar " + users, text(settings, R.id.nickname));
        assertEquals(settings.getString(R.string.friend_info_activity_account) + other.account, text(settings, R.id.mobile));
        assertEquals(View.VISIBLE, settings.ll_delete.getVisibility());
        // chatSettings put exactly one message into the history.
        assertEquals(1, history());
        click(settings, R.id.ll_clear);
        assertEquals(settings.getString(R.string.group_info_activity_clear_success), toast());
        assertEquals(0, history());
    }

    @Test
    public void chatSettingsSwitchesHold() {
        befriend();
        UserRightPointActivity settings = chatSettings();
        settings.switch_sticky.setChecked(true);
        settle();
        assertEquals(settings.getString(R.string.group_chat_avatar_activity_top), toast());
        settings.switch_notice.setChecked(false);
        settle();
        assertEquals(settings.getString(R.string.group_chat_avatar_activity_close_notify), toast());
        settings.switch_black.setChecked(true);
        settle();
        assertEquals(settings.getString(R.string.group_chat_avatar_activity_add_black_success), toast());
        // Reopening reads the three switches back from the SDK.
        UserRightPointActivity again = chatSettings();
        assertTrue(again.switch_sticky.isChecked());
        assertFalse(again.switch_notice.isChecked());
        assertTrue(again.switch_black.isChecked());
    }

    @Test
    public void switchChangesTheChatSdkRefusesAreSetBackWithoutAnotherRequest() {
        befriend();
        UserRightPointActivity settings = chatSettings();
        GroupChatAvatarActivity profile = friendProfile();
        // My chat account is kept so it can be put back after each refused change.
        String mine = ChatClient.account;
        for (Switch change : new Switch[] {settings.switch_notice, settings.switch_black, profile.switch_notice, profile.switch_black}) {
            boolean before = change.isChecked();
            // the link to the chat server is down while the change is asked, so the SDK refuses it
            ChatClient.account = null;
            change.setChecked(!before);
            // Restored before settle, so the failure is handled with me signed in again.
            ChatClient.account = mine;
            settle();
            // Each refused switch flips back to its earlier state and toasts the RES_INVALID code.
            assertEquals(before, change.isChecked());
            assertEquals("on failed:" + com.netease.nimlib.sdk.ResponseCode.RES_INVALID, toast());
        }
    }

    @Test
    public void deletingTheFriendFromChatSettingsEndsTheFriendship() {
        befriend();
        UserRightPointActivity settings = chatSettings();
        click(settings, R.id.ll_delete);
        assertEquals(settings.getString(R.string.group_chat_avatar_activity_delete_friend_success), toast());
        assertTrue(settings.isFinishing());
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(other.chatAccount()));
        assertFalse(ChatCloud.account(other.chatAccount()).friends.containsKey(me.chatAccount()));
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheFriend() {
        befriend();
        UserRightPointActivity settings = chatSettings();
        // Omar deletes his account meanwhile, so the server refuses to delete him
        onServer(other.token, "userDel");
        click(settings, R.id.ll_delete);
        // The server's refusal text is shown as the toast.
        assertEquals("No such user", toast());
        // The settings stay open and the friendship is kept.
        assertFalse(settings.isFinishing());
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(other.chatAccount()));
    }

    @Test
    public void withTheServerUnreachableTheWaitClosesTheFriendStaysAndRowsNeedingTheProfileDoNothing() {
        befriend();
        UserRightPointActivity settings = chatSettings();
        // the API server can't be reached from here on
        com.nordevia.tiantian.boomnan.http.HttpUtil.initBaseUrl("http://127.0.0.1:1/");
        click(settings, R.id.ll_delete);
        // The wait dialog closes after the failed call.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(other.chatAccount()));
        // Started directly, since the profile can't be loaded from the unreachable server.
        GroupChatAvatarActivity.start(settings, other.chatAccount(), true);
        GroupChatAvatarActivity profile = next(GroupChatAvatarActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(profile, R.id.ll_circle);
        click(profile, R.id.ll_tag);
        UserRightPointActivity.start(profile, other.chatAccount(), true);
        click(next(UserRightPointActivity.class), R.id.ll_tag);
        // The moments, tag and tag-again taps started nothing, because they need the profile that
        // never loaded.
        assertNull(nextStarted());
    }

    @Test
    public void theDeleteRowIsHiddenWhenTheServerAllowsNoDeletion() {
        server.settings.allowdeletion = "0";
        // The finally block puts the setting back, because server settings outlive this test.
        try {
            befriend();
            UserRightPointActivity settings = chatSettings();
            assertEquals(View.GONE, settings.ll_delete.getVisibility());
        } finally {
            server.settings.allowdeletion = "1";
        }
    }

    @Test
    public void chatSettingsLeadToRemarkTagsAndReport() {
        befriend();
        UserRightPointActivity settings = chatSettings();
        click(settings, R.id.ll_remark);
        // The remark screen gets the friend's account as "data".
        assertEquals(other.chatAccount(), next(SetRemarkNameActivity.class).getIntent().getStringExtra("data"));
        click(settings, R.id.ll_tag);
        assertEquals(settings.getString(R.string.tag_activity_set), text(next(TagActivity.class), R.id.tv_tag));
        click(settings, R.id.ll_report);
        clickDialogItem(settings.getString(R.string.report_reasons1));
        assertStarted(FeedbackActivity.class);
    }

    @Test
    public void theFriendInfoFormOfTheScreenSendsAMessage() {
        befriend();
        // Started with false, the same screen shows the friend-info form with a send row.
        UserRightPointActivity.start(main(), other.chatAccount(), false);
        UserRightPointActivity info = next(UserRightPointActivity.class);
        assertEquals(info.getString(R.string.friend_info_activity_title), text(info, R.id.tv_title));
        assertEquals(View.VISIBLE, info.ll_send.getVisibility());
        click(info, R.id.ll_send);
        assertTrue(info.isFinishing());
        next(P2PMessageActivity.class);
    }

    // ----- jobs: the tags page of the contacts tab -----

    @Test
    public void theTagsPageListsMyFriendsAndTagsWithTheirMembersAndItsMenuAddsRenamesAndDeletes() {
        befriend();
        MainActivity main = main();
        click(main, R.id.tab_contacts);
        click(main, R.id.tab_tags);
        // The tags page is the fragment in main_container once the tags tab is chosen.
        ContactTagFragment page = (ContactTagFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The list must be laid out before rows can be read.
        layOut(page.list);
        // Only the friends header exists, with no tags yet.
        assertEquals(1, page.list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.contact_tag_fragment_friend) + "(1)", rowText(page.list, 0, R.id.item_title1));
        // Tapping the header expands it, which puts Omar at row 1.
        page.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        layOut(page.list);
        assertEquals("Omar " + users, rowText(page.list, 1, R.id.item_message1));

        // long-press on a header: add a tag
        longPress(page.list, 0);
        clickDialogItem(main.getString(R.string.contact_tag_fragment_add));
        input("Neighbours");
        assertEquals(main.getString(R.string.contact_tag_fragment_add_success), toast());
        layOut(page.list);
        assertEquals("Neighbours(0)", rowText(page.list, 1, R.id.item_title1));
        // rename it
        longPress(page.list, 1);
        clickDialogItem(main.getString(R.string.contact_tag_fragment_modify));
        // The rename dialog is prefilled with the tag's current name.
        assertEquals("Neighbours", findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getText().toString());
        input("Street");
        assertEquals(main.getString(R.string.contact_tag_fragment_modify_success), toast());
        layOut(page.list);
        assertEquals("Street(0)", rowText(page.list, 1, R.id.item_title1));
        // delete it
        longPress(page.list, 1);
        clickDialogItem(main.getString(R.string.contact_tag_fragment_delete));
        assertEquals(main.getString(R.string.contact_tag_fragment_delete_success), toast());
        layOut(page.list);
        // Deleting leaves only the friends header.
        assertEquals(1, page.list.getAdapter().getItemCount());
    }

    @Test
    public void theTagsPageReloadsWhenATagChangesElsewhere() {
        befriend();
        MainActivity main = main();
        click(main, R.id.tab_contacts);
        click(main, R.id.tab_tags);
        ContactTagFragment page = (ContactTagFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Expands the friends header, then taps Omar to open his profile.
        tapRow(page.list, 0);
        tapRow(page.list, 1);
        GroupChatAvatarActivity profile = next(GroupChatAvatarActivity.class);
        assertEquals(other.chatAccount(), profile.getIntent().getStringExtra("sessionId"));
        click(profile, R.id.ll_tag);
        TagActivity tag = next(TagActivity.class);
        click(tag, R.id.ll_tag);
        SetTagActivity setTag = next(SetTagActivity.class);
        createTag(setTag, "Club");
        tapRow(setTag.list, 0);
        layOut(page.list);
        // Back on the still-open tags page, the new tag shows up with one member after the tag
        // changes elsewhere.
        assertEquals("Club(1)", rowText(page.list, 1, R.id.item_title1));
    }

    // ----- jobs: answering a friend request, unread badges -----

    @Test
    public void aFriendRequestShowsOnTheContactsTabAndAcceptingItMakesBothFriends() {
        asOther(() -> NIMClient.getService(FriendService.class).addFriend(
                new AddFriendData(me.chatAccount(), VerifyType.VERIFY_REQUEST, "hi from Omar")));
        MainActivity main = main();
        // The contacts tab badge counts the one request.
        assertEquals("1", text(main, R.id.unread_contacts));
        click(main, R.id.tab_contacts);
        AppRun.findText(main.getWindow().getDecorView(), main.getString(R.string.nim_friend_requests) + " (1)").performClick();
        SystemMessageActivity requests = next(SystemMessageActivity.class);
        View screen = requests.getWindow().getDecorView();
        assertNotNull(AppRun.findText(screen, "Omar " + users));
        assertNotNull(AppRun.findText(screen, "hi from Omar"));
        AppRun.findText(screen, requests.getString(R.string.nim_friend_request_accept)).performClick();
        settle();
        assertNotNull(AppRun.findText(screen, requests.getString(R.string.nim_friend_request_accepted)));
        // Accepting clears the badge.
        assertEquals(View.GONE, main.findViewById(R.id.unread_contacts).getVisibility());
        asOther(() -> assertTrue(NIMClient.getService(FriendService.class).isMyFriend(me.chatAccount())));
        click(main, R.id.tab_chats);
        // Switching tabs away and back lists Omar among my friends.
        click(main, R.id.tab_contacts);
        assertNotNull(AppRun.findText(main.getWindow().getDecorView(), "Omar " + users));
    }

    @Test
    public void unreadMessagesShowOnTheChatsTabAndTheRowAndDraggingTheRowBadgeAwayClearsThem() {
        befriend();
        MainActivity main = main();
        for (String words : new String[] {"one", "two"}) {
            // Two messages from Omar give an unread count of 2 on the tab and on the row.
            ChatCloud.sendAs(other.chatAccount(), com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage(
                    me.chatAccount(), SessionTypeEnum.P2P, words));
        }
        settle();
        assertEquals("2", text(main, R.id.unread_chats));
        assertEquals("2", text(main, R.id.recent_unread));
        View badge = main.findViewById(R.id.recent_unread);
        int[] at = new int[2];
        badge.getLocationOnScreen(at);
        // Presses on the badge, drags 600 px right and down, and releases, which clears the unread
        // count.
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at[0] + 600, at[1] + 600, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 600, at[1] + 600, 0));
        settle();
        assertEquals(0, NIMClient.getService(MsgService.class).queryRecentContact(other.chatAccount(), SessionTypeEnum.P2P).getUnreadCount());
        assertEquals(View.GONE, main.findViewById(R.id.recent_unread).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.unread_chats).getVisibility());
    }

    // ----- helpers -----

    // ----- helpers -----

    private interface Step {
        void run();
    }

    /** What the other user does on their own device: the chat client logged in as them meanwhile. */
    private void asOther(Step step) {
        // The finally block restores my account, so a failing step can't leave the client signed
        // in as Omar.
        String mine = ChatClient.account;
        ChatClient.account = other.chatAccount();
        try {
            step.run();
        } finally {
            ChatClient.account = mine;
        }
    }

    private void befriend() {
        // Makes both friends in the chat cloud at once, with no request.
        ChatCloud.addFriend(me.chatAccount(), other.chatAccount());
    }

    private static void offline() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see no connection.
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The friend's profile, found by account on the add-friend screen (as a friend it opens the chat settings profile). */
    private GroupChatAvatarActivity friendProfile() {
        // As a friend, Omar's search opens the chat settings profile.
        AddFriendActivity add = addFriend();
        type(add, R.id.et_account, other.account);
        click(add, R.id.tv_right);
        return next(GroupChatAvatarActivity.class);
    }

    /** A stranger's profile, opened from a contact card the stranger sent in a chat. */
    private GroupChatAvatarActivity strangerProfile() {
        main();
        // Cara is a third user who sends me Omar's card while Omar stays a stranger.
        ApiServer.User third = server.addUser("card" + users, "card" + users, "Cara " + users);
        // Cara is made my friend so her message reaches me.
        ChatCloud.addFriend(me.chatAccount(), third.chatAccount());
        com.nordevia.tiantian.boomnan.main.session.extension.CallCardAttachment card =
                new com.nordevia.tiantian.boomnan.main.session.extension.CallCardAttachment();
        // The card carries Omar's chat account, which the tap on it opens.
        card.setCardId(other.chatAccount());
        card.setCardContent("Omar " + users);
        ChatCloud.sendAs(third.chatAccount(), com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(
                me.chatAccount(), SessionTypeEnum.P2P, "card", card));
        settle();
        com.netease.nim.uikit.api.NimUIKit.startP2PSession(app(), third.chatAccount());
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        RecyclerView messages = chat.findViewById(R.id.messageListView);
        layOut(messages);
        // The card is the last message in the chat.
        View row = messages.getLayoutManager().findViewByPosition(messages.getAdapter().getItemCount() - 1);
        row.findViewById(R.id.message_item_content).performClick();
        settle();
        return next(GroupChatAvatarActivity.class);
    }

    /** The P2P chat with the friend, one message in it, and its settings button. */
    private UserRightPointActivity chatSettings() {
        main();
        // One message from Omar, so the chat has history and history() counts 1.
        ChatCloud.sendAs(other.chatAccount(), com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage(
                me.chatAccount(), SessionTypeEnum.P2P, "hi Nina"));
        settle();
        com.netease.nim.uikit.api.NimUIKit.startP2PSession(app(), other.chatAccount());
        // The chat opens; tapping its first option button next leads to the settings screen.
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        ((android.view.ViewGroup) chat.findViewById(R.id.nim_message_options_buttons)).getChildAt(0).performClick();
        settle();
        return next(UserRightPointActivity.class);
    }

    private int history() {
        // Counts up to 10 messages in the P2P history with Omar, enough for the one chatSettings
        // sends.
        return NIMClient.getService(MsgService.class).queryMessageListExBlock(
                com.netease.nimlib.sdk.msg.MessageBuilder.createEmptyMessage(other.chatAccount(), SessionTypeEnum.P2P, 0),
                QUERY_OLD, 10, true).size();
    }

    private FriendVerifyActivity friendVerify() {
        AddFriendActivity add = addFriend();
        type(add, R.id.et_account, other.account);
        click(add, R.id.tv_right);
        // As a stranger, Omar opens the plain info screen, whose add button leads to verification.
        FriendInfoActivity info = next(FriendInfoActivity.class);
        click(info, R.id.btn_add);
        return next(FriendVerifyActivity.class);
    }

    private MyUserInfoActivity myInfo() {
        MainActivity main = main();
        click(main, R.id.tab_my);
        click(main, R.id.ll_my_info);
        return next(MyUserInfoActivity.class);
    }

    /** Creates a tag on the tag screen through its "add tag" row and input dialog. */
    private static void createTag(SetTagActivity setTag, String name) {
        click(setTag, R.id.ll_add_tag);
        input(name);
        layOut(setTag.list);
    }

    /** Types into the open input dialog and presses OK. */
    private static void input(String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is the framework AlertDialog, not the androidx one, so its OK button is
        // reached with that cast.
        findEditText(dialog.getWindow().getDecorView()).setText(words);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private int tagId(String name) {
        String list = asMeOnServer("getGroupList");
        // Finds the tag by its name in the raw JSON.
        int at = list.indexOf("\"name\":\"" + name + "\"");
        String before = list.substring(0, at);
        // Takes the digits between the last "id": and the last comma before the name. For example,
        // {"id":7,"name":"Family" gives 7.
        return Integer.parseInt(before.substring(before.lastIndexOf("\"id\":") + 5, before.lastIndexOf(',')));
    }

    /** The API server's answer to my call, made with my app token as the app does. */
    private String asMeOnServer(String method, String... params) {
        // Uses the token the app saved at login, so the call acts as me.
        return onServer(Preferences.getToken(), method, params);
    }

    private String onServer(String token, String method, String... params) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.apiUrl() + method).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The user's token travels in a "token" header.
            connection.setRequestProperty("token", token);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                // params are name/value pairs and must come in an even number; for example,
                // ("user_id", "x") gives the body user_id=x.
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
            return new String(connection.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            // Network errors fail the test instead of being thrown as checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static android.content.Intent assertStarted(Class<? extends Activity> type) {
        android.content.Intent intent = nextStarted();
        assertNotNull("no activity started, wanted " + type.getSimpleName(), intent);
        // Compares the class name the started intent names, so no activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void longPress(RecyclerView list, int position) {
        layOut(list);
        // The row must be laid out before it can be long-pressed.
        list.getLayoutManager().findViewByPosition(position).performLongClick();
        settle();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * JUnit builds a new instance for each test, so every test's first main() call logs in.
     */
    private boolean loggedIn;

    /** The main screen: logged in through the login screen the first time, later the app started again. */
    private MainActivity main() {
        // The first call logs in through the login screen; later calls launch the app again and
        // follow it to the main screen.
        Activity main = loggedIn ? AppRun.follow(AppRun.launch(), MainActivity.class) : AppRun.logIn(me.account, password);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        loggedIn = true;
        return (MainActivity) main;
    }

    private AddFriendActivity addFriend() {
        MainActivity main = main();
        click(main, R.id.tab_contacts);
        // The add-friend entry sits on the contacts tab.
        click(main, R.id.tab_add_friend);
        return next(AddFriendActivity.class);
    }

}
