/*
 * Drives the app's start, login and registration screens under Robolectric. Each test launches the
 * app, types and taps on the real activities through the AppRun helpers, then checks the resulting
 * screen, toast, stored preference or started intent. One ApiServer is shared by every test in the
 * class through a static field. setUp starts the server only when that field is null and resets
 * its settings to a baseline before each test, so a test changes only the flags it needs, such as
 * guest login, mandatory mobile, invite code or security question. A test that stops the server
 * must also null the field so the next setUp starts a new one.
 */
package com.nordevia.tiantian.boomnan;

import static com.nordevia.tiantian.boomnan.AppRun.click;
import static com.nordevia.tiantian.boomnan.AppRun.type;
import static com.nordevia.tiantian.boomnan.AppRun.findText;
import static com.nordevia.tiantian.boomnan.AppRun.follow;
import static com.nordevia.tiantian.boomnan.AppRun.launch;
import static com.nordevia.tiantian.boomnan.AppRun.logIn;
import static com.nordevia.tiantian.boomnan.AppRun.settle;
import static com.nordevia.tiantian.boomnan.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.nordevia.tiantian.boomnan.language.CommSharedUtil;
import com.nordevia.tiantian.boomnan.ui.LoginActivity;
import com.nordevia.tiantian.boomnan.ui.MainActivity;
import com.nordevia.tiantian.boomnan.ui.RegisterActivity;
import com.nordevia.tiantian.boomnan.ui.RegisterActivity2;
import com.nordevia.tiantian.boomnan.ui.RegisterActivity3;
import com.nordevia.tiantian.boomnan.ui.StartActivity;
import com.nordevia.tiantian.boomnan.ui.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** The start, login and registration, run from the app's start against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartLoginRegisterTest {

    /**
     * Static so the server outlives a single test method; null means no running server, either
     * before the first test or after a test stopped it.
     */
    private static ApiServer server;

    @Before
    public void setUp() {
        // The server is started once and reused, which only works because a test that stops it
        // also clears this field, as unreachableServerShowsTheNetworkHint does in its finally
        // block.
        if (server == null) {
            server = AppRun.startServer();
        }
        // Runs for every test, not only after a fresh start, so each test's app setup is tied to
        // the current server even when it is reused.
        AppRun.pointAt(server);
        // Every flag is reset here because the server object is shared and earlier tests change
        // autoLogin, ismustmobile, isinvitecode, issecret, isregitor or lang; a test that needs
        // another value overrides it after setUp.
        server.settings.autoLogin = "0";
        server.settings.ismustmobile = 0;
        server.settings.isinvitecode = 0;
        server.settings.issecret = 0;
        server.settings.isavatar = 0;
        server.settings.isregitor = "1";
        server.settings.lang = "en";
        // The privacy link is derived from the config URL by swapping its path tail: a URL ending
        // in config/app-config.txt becomes the same URL ending in privacy.html. Several tests
        // compare against this value.
        server.settings.yshref = server.configUrl().replace("config/app-config.txt", "privacy.html");
    }

    /**
     * The return type is inferred from the assignment, so a view of the wrong type fails with
     * ClassCastException at the call site rather than inside this helper.
     */
    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void firstStartTakesTheServerLanguageAndShowsLogin() {
        Activity screen = follow(launch(), null);

        assertTrue(screen instanceof LoginActivity);
        // With the server language "en", the first start is expected to store 2 under
        // save_language; the default 0 passed to getInt keeps a missing entry from matching by
        // accident.
        assertEquals(2, CommSharedUtil.getInstance(screen).getInt("save_language", 0));
        assertEquals("en", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The privacy link read from the server's settings is kept in Preferences, so it must
        // equal the yshref derived in setUp.
        assertEquals(server.settings.yshref, Preferences.getYs());
        assertEquals(View.VISIBLE, view(screen, R.id.ll_register).getVisibility());
        // With ismustmobile at 0 the login label shows the account text;
        // newUserRegistersWithAPhoneNumberAndSmsCode checks the phone text for the opposite
        // setting.
        assertEquals(screen.getString(R.string.register_avtivity_account), ((TextView) view(screen, R.id.tv_state)).getText().toString());
    }

    @Test
    public void firstStartWithoutAServerLanguageKeepsTheDefaultAndShowsLogin() {
        // An empty language string from the server leaves save_language at AppConfig.DEFAULT_LANG
        // instead of replacing it.
        server.settings.lang = "";

        Activity screen = follow(launch(), null);

        assertTrue(screen instanceof LoginActivity);
        assertEquals(AppConfig.DEFAULT_LANG, CommSharedUtil.getInstance(screen).getInt("save_language", 0));
    }

    @Test
    public void serverAskingForGuestsRegistersOneAndOpensMain() {
        server.settings.autoLogin = "1";
        // A language is saved before launch, unlike the first-start tests, so this run begins with
        // a language already chosen and the guest request decides the path.
        CommSharedUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("save_language", 2);

        Activity screen = follow(launch(), null);

        assertTrue(screen instanceof MainActivity);
        // A guest registration shows up as three things: the KEY_AUTO_REGIST flag, a user name
        // starting with "guest", and the chat cache holding the same account as the preferences.
        assertTrue(Preferences.getBoolean("KEY_AUTO_REGIST", false));
        assertTrue(Preferences.getUserName().startsWith("guest"));
        assertEquals(Preferences.getUserAccount(), YunCache.getAccount());
    }

    @Test
    public void serverRefusingTheGuestShowsLogin() {
        server.settings.autoLogin = "1";
        // Same guest request as above, but with isregitor "0" the guest is refused and the app
        // ends on the login screen instead of main.
        server.settings.isregitor = "0";
        CommSharedUtil.getInstance(RuntimeEnvironment.getApplication()).putInt("save_language", 2);

        assertTrue(follow(launch(), null) instanceof LoginActivity);
    }

    @Test
    public void loginOpensMainScreenWithItsTabs() {
        server.addUser("alice", "secret1", "Alice");

        Activity screen = logIn("alice", "secret1");

        assertTrue(screen instanceof MainActivity);
        assertEquals(screen.getString(R.string.login_activity_login_success), toast());
        assertEquals("alice", Preferences.getUserName());
        assertFalse(Preferences.getUserToken().isEmpty());
        // page reads whichever fragment currently fills main_container, so after each tab click
        // the check sees the fragment that tab swapped in; the contact sub-tab row is visible on
        // the contacts tab and gone again on the my tab.
        assertTrue(page(screen) instanceof com.netease.nim.uikit.business.recent.RecentContactsFragment);
        click(screen, R.id.tab_contacts);
        assertEquals(View.VISIBLE, view(screen, R.id.contact_tabs).getVisibility());
        assertTrue(page(screen) instanceof com.netease.nim.uikit.business.contact.ContactsFragment);
        click(screen, R.id.tab_groups);
        assertTrue(page(screen) instanceof com.nordevia.tiantian.boomnan.fragment.ContactGroupFragment);
        click(screen, R.id.tab_tags);
        assertTrue(page(screen) instanceof com.nordevia.tiantian.boomnan.fragment.ContactTagFragment);
        click(screen, R.id.tab_my);
        assertEquals(View.GONE, view(screen, R.id.contact_tabs).getVisibility());
        assertTrue(page(screen) instanceof com.nordevia.tiantian.boomnan.fragment.MyFragment);
    }

    /**
     * Assumes the main screen is an AppCompatActivity; any other activity fails here with
     * ClassCastException.
     */
    private static androidx.fragment.app.Fragment page(Activity main) {
        return ((androidx.appcompat.app.AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        server.addUser("bob", "right-pass", "Bob");

        Activity screen = logIn("bob", "wrong-pass");

        assertTrue(screen instanceof LoginActivity);
        // A refused login keeps the login screen open, shows the server's own message text and
        // stores no token; the token check accepts both null and empty.
        assertFalse(screen.isFinishing());
        assertEquals("Wrong account or password", toast());
        assertTrue(Preferences.getUserToken() == null || Preferences.getUserToken().isEmpty());
    }

    @Test
    public void unreachableServerShowsTheNetworkHint() {
        Activity login = follow(launch(), LoginActivity.class);
        // Stopping the server makes the login request fail, and the toast is expected to start
        // with "IP:" and end with the login_activity_ip_tip text.
        server.stop();
        try {
            type(login, R.id.et_account, "carol");
            type(login, R.id.et_psw, "pass");
            click(login, R.id.btn_login);
            settle();
            assertTrue(toast().startsWith("IP:"));
            assertTrue(toast().endsWith(login.getString(R.string.login_activity_ip_tip)));
        } finally {
            // Cleared even when an assertion above fails, so the next setUp starts a new server
            // instead of reusing the stopped one.
            server = null;
        }
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        Activity login = follow(launch(), LoginActivity.class);
        EditText password = view(login, R.id.et_psw);
        // The eye icon is only checked after the password field has focus.
        password.requestFocus();
        assertEquals(View.VISIBLE, view(login, R.id.iv_eye).getVisibility());

        // Each tap toggles the masking: the first tap removes PasswordTransformationMethod and the
        // second restores it.
        click(login, R.id.iv_eye);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_eye);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void loginOnAnotherDeviceKicksThisOneOutToTheNotice() {
        ApiServer.User dave = server.addUser("dave", "pass1", "Dave");
        Activity main = logIn("dave", "pass1");
        assertTrue(main instanceof MainActivity);

        // Logs the same chat account and token in elsewhere; the screen that follows main must be
        // the login screen, the client status KICKOUT, and the latest dialog must contain the
        // kickout notice.
        com.netease.nimlib.cloud.ChatCloud.loginElsewhere(dave.chatAccount(), dave.nimtoken);
        Activity screen = follow(main, LoginActivity.class);

        assertTrue(screen instanceof LoginActivity);
        assertEquals(com.netease.nimlib.sdk.StatusCode.KICKOUT, com.netease.nimlib.sdk.NIMClient.getStatus());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(findText(dialog.getWindow().getDecorView(), screen.getString(R.string.login_activity_kickout_notify)));
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        Activity login = follow(launch(), LoginActivity.class);

        login.findViewById(R.id.btn_ys).performClick();
        // Under Robolectric the click only records the intent, so AppRun.start below opens
        // WebActivity from it before the page title can be read.
        Intent next = shadowOf(login).getNextStartedActivity();

        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The url extra must carry the yshref derived in setUp.
        assertEquals(server.settings.yshref, next.getStringExtra("url"));
        Activity page = AppRun.start(next);
        assertEquals(login.getString(R.string.comment_setting_activity_ys), ((TextView) view(page, R.id.tv_title)).getText().toString());
    }

    /** Login, register, invite code, nickname, sex, security question; back on login with the fields filled; log in. */
    @Test
    public void newUserRegistersWithAnAccountNameAndLogsIn() {
        // Turning on the invite code and the security question adds the invite step
        // (RegisterActivity2) and the question field on the profile step; the inviter's numeric id
        // serves as the invite code.
        server.settings.isinvitecode = 1;
        server.settings.issecret = 1;
        ApiServer.User inviter = server.addUser("inviter", "pass", "Inviter");
        Activity login = follow(launch(), LoginActivity.class);

        click(login, R.id.register);
        Activity register = follow(login, RegisterActivity.class);
        // With ismustmobile at 0 an account-name registration has no SMS code row.
        assertEquals(View.GONE, view(register, R.id.ll_code).getVisibility());
        type(register, R.id.et_account, "erin");
        type(register, R.id.et_psw, "erin-pass");
        ((android.widget.CheckBox) view(register, R.id.checkbox)).setChecked(true);
        click(register, R.id.next);

        Activity invite = follow(register, RegisterActivity2.class);
        type(invite, R.id.et_code, String.valueOf(inviter.id));
        click(invite, R.id.next);

        Activity profile = follow(invite, RegisterActivity3.class);
        // The question area is expected to be visible here, with issecret set to 1.
        assertEquals(View.VISIBLE, view(profile, R.id.ll_view).getVisibility());
        click(profile, R.id.ll_nick);
        // The nickname dialog is the latest one shown after tapping ll_nick, and its confirm
        // button copies the typed text into tv_nick.
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("Erin");
        nick.findViewById(R.id.btn_sure).performClick();
        assertEquals("Erin", ((TextView) view(profile, R.id.tv_nick)).getText().toString());
        click(profile, R.id.ll_sex);
        Dialog sexes = ShadowDialog.getLatestDialog();
        // The sex is picked by finding the option by its displayed string inside the dialog and
        // clicking that view.
        findText(sexes.getWindow().getDecorView(), profile.getString(R.string.friend_info_activity_nv)).performClick();
        assertEquals(profile.getString(R.string.friend_info_activity_nv), ((TextView) view(profile, R.id.tv_sex)).getText().toString());
        type(profile, R.id.et_question, "Rex");
        click(profile, R.id.next);

        assertEquals(profile.getString(R.string.register_avtivity3_register_success), toast());
        // A successful registration returns to the login screen with account and password already
        // filled, so a single tap on login reaches the main screen.
        Activity back = follow(profile, LoginActivity.class);
        assertEquals("erin", ((EditText) view(back, R.id.et_account)).getText().toString());
        assertEquals("erin-pass", ((EditText) view(back, R.id.et_psw)).getText().toString());
        click(back, R.id.btn_login);
        assertTrue(follow(back, null) instanceof MainActivity);
    }

    @Test
    public void newUserRegistersWithAPhoneNumberAndSmsCode() {
        // With ismustmobile at 1 the login label switches to the phone text and the register
        // screen shows the SMS code row.
        server.settings.ismustmobile = 1;
        Activity login = follow(launch(), LoginActivity.class);
        assertEquals(login.getString(R.string.login_activity_phone), ((TextView) view(login, R.id.tv_state)).getText().toString());

        click(login, R.id.register);
        Activity register = follow(login, RegisterActivity.class);
        assertEquals(View.VISIBLE, view(register, R.id.ll_code).getVisibility());
        type(register, R.id.et_account, "84901234567");
        // Requesting a code disables the button, and the server keeps the code per number so
        // smsCode can read it back for typing.
        click(register, R.id.btn_code);
        assertFalse(view(register, R.id.btn_code).isEnabled());
        type(register, R.id.et_code, server.smsCode("84901234567"));
        type(register, R.id.et_psw, "phone-pass");
        ((android.widget.CheckBox) view(register, R.id.checkbox)).setChecked(true);
        click(register, R.id.next);

        // With the invite code off, the steps go straight from the first page to the profile; only
        // a nickname is filled because issecret is 0.
        Activity profile = follow(register, RegisterActivity3.class);
        click(profile, R.id.ll_nick);
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("Phone user");
        nick.findViewById(R.id.btn_sure).performClick();
        click(profile, R.id.next);

        assertEquals(profile.getString(R.string.register_avtivity3_register_success), toast());
        assertTrue(logInAgain(follow(profile, LoginActivity.class), "84901234567", "phone-pass") instanceof MainActivity);
    }

    /**
     * Types the credentials, taps login and returns whichever screen follows, leaving the screen
     * check to the caller.
     */
    private static Activity logInAgain(Activity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_login);
        return follow(login, null);
    }

    @Test
    public void registrationNeedsTheAgreementTicked() {
        Activity login = follow(launch(), LoginActivity.class);
        click(login, R.id.register);
        Activity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_account, "frank");
        type(register, R.id.et_psw, "pass");

        click(register, R.id.next);

        // Without the tick, next shows the agreement toast and starts no activity.
        assertEquals(register.getString(R.string.register_avtivity_ys), toast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void takenAccountNameShowsTheServerMessage() {
        server.addUser("grace", "pass", "Grace");
        Activity login = follow(launch(), LoginActivity.class);
        click(login, R.id.register);
        Activity register = follow(login, RegisterActivity.class);

        fillAndGoOn(register, "grace");

        // The server's message for an existing account is shown as is, and no next step is
        // started.
        assertEquals("This account already exists", toast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** Fills the first registration step with this account and a password, ticks the agreement and taps next. */
    private static void fillAndGoOn(Activity register, String account) {
        type(register, R.id.et_account, account);
        type(register, R.id.et_psw, "pass");
        ((android.widget.CheckBox) view(register, R.id.checkbox)).setChecked(true);
        click(register, R.id.next);
    }

    @Test
    public void malformedPhoneNumberGetsNoCode() {
        server.settings.ismustmobile = 1;
        Activity login = follow(launch(), LoginActivity.class);
        click(login, R.id.register);
        Activity register = follow(login, RegisterActivity.class);
        // "12ab" is rejected locally with the right_phone toast, so the server never issues a code
        // and smsCode returns null.
        type(register, R.id.et_account, "12ab");

        click(register, R.id.btn_code);

        assertEquals(register.getString(R.string.register_avtivity_right_phone), toast());
        assertNull(server.smsCode("12ab"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        Activity login = follow(launch(), LoginActivity.class);
        click(login, R.id.register);
        Activity register = follow(login, RegisterActivity.class);
        fillAndGoOn(register, "heidi");
        Activity profile = follow(register, RegisterActivity3.class);

        // Tapping next with no nickname set is refused with the nick toast, and the profile screen
        // stays open.
        click(profile, R.id.next);

        assertEquals(profile.getString(R.string.register_avtivity3_nick), toast());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void registrationOpenedWithoutSettingsGoesOnToTheProfile() {
        // Opens StartActivity directly instead of through launch; registration from there must
        // still reach the profile step.
        Activity start = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        click(start, R.id.toRegister);
        Activity register = follow(start, RegisterActivity.class);
        fillAndGoOn(register, "nora");

        assertTrue(follow(register, RegisterActivity3.class) instanceof RegisterActivity3);
    }

    @Test
    public void photoAccessDeniedIsAskedOnTheNextTapAndGrantingOpensTheAvatarPicker() {
        Activity login = follow(launch(), LoginActivity.class);
        click(login, R.id.register);
        Activity register = follow(login, RegisterActivity.class);
        fillAndGoOn(register, "lena");
        Activity profile = follow(register, RegisterActivity3.class);

        // The first permission request is denied and the tap is repeated; the second tap is
        // expected to show the permission hint and ask again.
        AppRun.denyThenTapAgain(profile, () -> click(profile, R.id.ll_avatar));
        assertEquals(profile.getString(R.string.main_activity_un_permission), toast());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
        assertNotNull(request);
        // Grants the requested permissions in the shadow app and reports a result of 0, which is
        // PackageManager.PERMISSION_GRANTED, for each one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle();

        // Once access is granted, the next started activity must be the picker from the
        // com.luck.picture.lib package.
        Intent picker = shadowOf(profile).getNextStartedActivity();
        assertNotNull(picker);
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
    }

    @Test
    public void openingATeamChatKeepsTheTeamsSendingLimits() throws Exception {
        ApiServer.User user = server.addUser("ivan", "pass", "Ivan");
        Activity main = logIn("ivan", "pass");
        com.netease.nimlib.cloud.CloudTeam team = com.netease.nimlib.cloud.ChatCloud.createTeam(user.chatAccount());
        team.name = "Team";
        team.addMember(user.chatAccount(), com.netease.nimlib.sdk.team.constant.TeamMemberType.Owner);
        // The team is given the settings 1, 5, 0; the chat screen is expected to store the 5 under
        // frequency and the 0 under cansendtext.
        server.setTeam(team.id, 1, 5, 0);

        com.netease.nim.uikit.api.NimUIKit.startTeamSession(main, team.id);
        // startTeamSession only records an intent under Robolectric, so the chat screen is started
        // from it here.
        AppRun.start(shadowOf(main).getNextStartedActivity());
        android.content.SharedPreferences frequency = main.getSharedPreferences("frequency", 0);
        // Polls up to 100 times, 50 ms apart (about 5 seconds), running pending main-looper work
        // on each pass, and stops as soon as frequency is non-zero.
        for (int i = 0; i < 100 && frequency.getInt("frequency", 0) == 0; i++) {
            Thread.sleep(50);
            settle();
        }

        assertEquals(5, frequency.getInt("frequency", 0));
        // The default 1 makes the check fail if cansendtext was never written.
        assertEquals(0, main.getSharedPreferences("cansendtext", 0).getInt("cansendtext", 1));
    }

    @Test
    public void messageNotificationOpensItsChat() {
        server.addUser("judy", "pass", "Judy");
        ApiServer.User friend = server.addUser("kim", "pass", "Kim");
        Activity main = logIn("judy", "pass");
        java.util.ArrayList<com.netease.nimlib.sdk.msg.model.IMMessage> messages = new java.util.ArrayList<>();
        messages.add(com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage(friend.chatAccount(),
                com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, "hello"));

        // A launch intent carrying one P2P message acts as a tapped notification and must open
        // that chat, with the friend's chat account in the account extra.
        Activity chat = follow(tapNotification(messages), com.netease.nim.uikit.business.session.activity.P2PMessageActivity.class);

        assertTrue(chat instanceof com.netease.nim.uikit.business.session.activity.P2PMessageActivity);
        assertEquals(friend.chatAccount(), chat.getIntent().getStringExtra("account"));
    }

    @Test
    public void notificationWithoutMessagesOpensMain() {
        server.addUser("liam", "pass", "Liam");
        logIn("liam", "pass");

        // An empty message list leads to MainActivity rather than a chat.
        assertTrue(follow(tapNotification(new java.util.ArrayList<>()), MainActivity.class) instanceof MainActivity);
    }

    private static Activity tapNotification(java.util.ArrayList<?> messages) {
        // Uses the package's launcher intent so the start screen receives the extra; an ArrayList
        // resolves to the putExtra(String, Serializable) overload, so the messages travel as one
        // serializable list.
        return AppRun.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages));
    }
}
