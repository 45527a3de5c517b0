/*
 * Each test walks the settings, security and language screens through the UI against a shared
 * ApiServer. setUp registers a fresh account "userN" with password "pass-userN". main() logs in
 * through the app, and settings() and safety() click a My-tab row and start the activity captured
 * by nextStarted(). Tests check views, toasts and stored preferences, or what the server accepts
 * afterwards, such as logging in after a password change or an account deletion. A test that stops
 * the server sets the field to null, so the next setUp starts a new one.
 */
package com.nordevia.tiantian.boomnan;

import static com.nordevia.tiantian.boomnan.AppRun.click;
import static com.nordevia.tiantian.boomnan.AppRun.type;
import static com.nordevia.tiantian.boomnan.AppRun.findText;
import static com.nordevia.tiantian.boomnan.AppRun.follow;
import static com.nordevia.tiantian.boomnan.AppRun.logIn;
import static com.nordevia.tiantian.boomnan.AppRun.nextStarted;
import static com.nordevia.tiantian.boomnan.AppRun.settle;
import static com.nordevia.tiantian.boomnan.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.language.CommSharedUtil;
import com.nordevia.tiantian.boomnan.ui.DeviceListActivity;
import com.nordevia.tiantian.boomnan.ui.LoginActivity;
import com.nordevia.tiantian.boomnan.ui.MainActivity;
import com.nordevia.tiantian.boomnan.ui.ModifyActivity;
import com.nordevia.tiantian.boomnan.ui.ModifyQuestionActivity;
import com.nordevia.tiantian.boomnan.ui.MoreLanguageActivity;
import com.nordevia.tiantian.boomnan.ui.SafeSettingActivity;
import com.nordevia.tiantian.boomnan.ui.SetQuestionActivity;
import com.nordevia.tiantian.boomnan.ui.SettingsActivity;
import com.nordevia.tiantian.boomnan.ui.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Settings, security and language screens, each opened as the app opens it, after logging in through the app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsSecurityLanguageTest {

    /**
     * The first setUp starts this server and later tests reuse it.
     * accountDeletionThatFailsKeepsTheUserLoggedIn stops it and nulls it, so the next setUp starts
     * another.
     */
    private static ApiServer server;
    private static int users;

    private String account;

    @Before
    public void setUp() {
        if (server == null) {
            server = AppRun.startServer();
        }
        AppRun.pointAt(server);
        // The pre-increment means the first test registers "user1" with "pass-user1" and "User 1".
        account = "user" + (++users);
        server.addUser(account, "pass-" + account, "User " + users);
    }

    private Activity main() {
        // Unlike a cached login, this logs in on every call. deviceListShowsTheLogins relies on
        // logging in twice through the UI.
        Activity main = logIn(account, "pass-" + account);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private static Activity open(Activity from) {
        // This starts the most recently recorded intent, so it must follow the click that started
        // the screen with no other start in between.
        return AppRun.start(nextStarted());
    }

    /** My tab -> Settings. */
    private static Activity settings(Activity main) {
        // The tab is clicked first so the row is on screen.
        click(main, R.id.tab_my);
        click(main, R.id.ll_ty);
        return open(main);
    }

    /** My tab -> Security. */
    private static Activity safety(Activity main) {
        click(main, R.id.tab_my);
        click(main, R.id.ll_aq);
        return open(main);
    }

    @Test
    public void languageSwitchesToChineseAndBack() {
        Activity settings = settings(main());
        click(settings, R.id.ll_language);
        Activity languages = open(settings);
        assertTrue(languages instanceof MoreLanguageActivity);
        assertEquals(View.VISIBLE, languages.findViewById(R.id.iv_en).getVisibility());

        // Picking a language only moves the check mark; tv_right applies it, and the app then
        // restarts into MainActivity.
        click(languages, R.id.ll_zh);
        assertEquals(View.VISIBLE, languages.findViewById(R.id.iv_zh).getVisibility());
        assertEquals(View.GONE, languages.findViewById(R.id.iv_en).getVisibility());
        click(languages, R.id.tv_right);
        Activity restarted = follow(languages, MainActivity.class);
        assertTrue(restarted instanceof MainActivity);
        // The stored value is 1 for Chinese and 2 for English, per these asserts; 0 is only the
        // default if the value is missing.
        assertEquals(1, CommSharedUtil.getInstance(restarted).getInt("save_language", 0));
        assertEquals("zh", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());

        Activity again = settings(restarted);
        click(again, R.id.ll_language);
        Activity languages2 = open(again);
        assertEquals(View.VISIBLE, languages2.findViewById(R.id.iv_zh).getVisibility());
        click(languages2, R.id.ll_en);
        click(languages2, R.id.tv_right);
        Activity back = follow(languages2, MainActivity.class);
        assertEquals(2, CommSharedUtil.getInstance(back).getInt("save_language", 0));
        assertEquals("en", back.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void privacyRowOpensThePolicyPage() {
        Activity settings = settings(main());

        click(settings, R.id.ll_ys);
        Activity page = open(settings);

        assertTrue(page instanceof WebActivity);
        // The page title is the same string the settings row uses.
        assertEquals(settings.getString(R.string.comment_setting_activity_ys), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void clearingChatRecordsAndCacheConfirms() {
        Activity settings = settings(main());

        click(settings, R.id.ll_jl);
        // Both rows confirm with a toast at once; neither asks through a dialog first.
        assertEquals(settings.getString(R.string.comment_setting_activity_clear_chat), toast());
        click(settings, R.id.ll_hc);
        assertEquals(settings.getString(R.string.comment_setting_activity_delete), toast());
    }

    @Test
    public void deletedAccountLandsOnLoginAndCannotLogInAgain() {
        Activity settings = settings(main());

        click(settings, R.id.ll_delete_account);
        // The newest dialog is the deletion confirmation, and its positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Activity login = follow(settings, LoginActivity.class);

        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_account, account);
        type(login, R.id.et_psw, "pass-" + account);
        click(login, R.id.btn_login);
        // After deletion the server refuses the old credentials.
        assertEquals("Wrong account or password", toast());
    }

    @Test
    public void accountDeletionThatFailsKeepsTheUserLoggedIn() {
        Activity settings = settings(main());
        // With the server stopped, the deletion request fails. The finally block nulls the field
        // even if an assertion fails, so the next setUp does not reuse a stopped server.
        server.stop();
        try {
            click(settings, R.id.ll_delete_account);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();

            assertEquals(settings.getString(R.string.is_net_bad), toast());
            assertFalse(settings.isFinishing());
            // A non-empty token shows the user is still logged in after the failure.
            assertFalse(Preferences.getUserToken().isEmpty());
        } finally {
            server = null;
        }
    }

    @Test
    public void logOutLandsOnLoginWithTheAccountFilledIn() {
        Activity settings = settings(main());

        click(settings, R.id.ll_exit);
        Activity login = follow(settings, LoginActivity.class);

        assertTrue(login instanceof LoginActivity);
        // A null or an empty token both count as logged out.
        assertTrue(Preferences.getUserToken() == null || Preferences.getUserToken().isEmpty());
        // The login screen comes back with the account already filled in.
        assertEquals(account, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void notificationSettingShowsItsStateAndToggles() {
        Activity general = settings(main());
        click(general, R.id.ll_notify);
        Activity settings = open(general);
        assertTrue(settings instanceof SettingsActivity);

        // The label shows the starting state before the switch is touched.
        assertEquals(settings.getString(R.string.setting_activity_open), ((TextView) settings.findViewById(R.id.tv_notify)).getText().toString());
        ((Switch) settings.findViewById(R.id.switchBtn)).setChecked(true);
        // Each setChecked fires the switch listener, which shows a toast for the new state.
        assertEquals(settings.getString(R.string.setting_activity_open), toast());
        ((Switch) settings.findViewById(R.id.switchBtn)).setChecked(false);
        assertEquals(settings.getString(R.string.setting_activity_un_close), toast());
    }

    @Test
    public void payPasswordRowsFollowTheWallet() {
        Activity main = main();
        SafeSettingActivity.start(main);
        // The activity is built with a controller so the test can drive pause and resume later.
        ActivityController<SafeSettingActivity> controller =
                Robolectric.buildActivity(SafeSettingActivity.class, AppRun.nextStarted()).setup();
        settle();
        Activity safety = controller.get();
        assertEquals(View.VISIBLE, safety.findViewById(R.id.ll_setPayPsw).getVisibility());
        assertEquals(View.GONE, safety.findViewById(R.id.ll_setPayPsw_view).getVisibility());

        server.setPayPassword(account, "123456");
        // Pausing and resuming makes the screen ask the server again, so the rows flip once a pay
        // password exists.
        controller.pause().resume();
        settle();

        assertEquals(View.GONE, safety.findViewById(R.id.ll_setPayPsw).getVisibility());
        assertEquals(View.VISIBLE, safety.findViewById(R.id.ll_setPayPsw_view).getVisibility());
        click(safety, R.id.ll_modify_pay);
        assertEquals(com.nordevia.tiantian.boomnan.ui.ModifyPayPswActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(safety, R.id.ll_forget_psw);
        assertEquals(com.nordevia.tiantian.boomnan.ui.GetPayPswActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        Activity safety = safety(main());
        click(safety, R.id.ll_modify);
        Activity modify = open(safety);
        assertTrue(modify instanceof ModifyActivity);

        type(modify, R.id.et_old_psw, "pass-" + account);
        type(modify, R.id.et_new_psw, "new-pass");
        type(modify, R.id.et_psw_again, "new-pass");
        click(modify, R.id.tv_right);

        assertEquals(modify.getString(R.string.modify_activity_modify_success), toast());
        // A successful change sends the user to the login screen.
        Activity login = follow(modify, LoginActivity.class);
        type(login, R.id.et_account, account);
        type(login, R.id.et_psw, "new-pass");
        click(login, R.id.btn_login);
        // Passing null to follow() accepts whatever screen comes next, and the test checks it is
        // MainActivity.
        assertTrue(follow(login, null) instanceof MainActivity);
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        Activity safety = safety(main());
        click(safety, R.id.ll_modify);
        Activity modify = open(safety);

        type(modify, R.id.et_old_psw, "not-my-password");
        type(modify, R.id.et_new_psw, "new-pass");
        type(modify, R.id.et_psw_again, "new-pass");
        click(modify, R.id.tv_right);

        assertEquals("Wrong password", toast());
        // A refused change leaves the screen open.
        assertTrue(!modify.isFinishing());
    }

    @Test
    public void mismatchedConfirmationIsRefused() {
        Activity safety = safety(main());
        click(safety, R.id.ll_modify);
        Activity modify = open(safety);

        type(modify, R.id.et_old_psw, "pass-" + account);
        type(modify, R.id.et_new_psw, "new-pass");
        type(modify, R.id.et_psw_again, "other-pass");
        click(modify, R.id.tv_right);

        assertEquals(modify.getString(R.string.modify_activity_psw_no_same), toast());
    }

    @Test
    public void securityAnswerIsSetThenChanged() {
        Activity safety = safety(main());
        click(safety, R.id.ll_answer);
        Activity set = open(safety);
        assertTrue(set instanceof SetQuestionActivity);
        // With no answer stored yet, the row opens the set screen with its input visible.
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_view).getVisibility());
        type(set, R.id.et_question, "Blue");
        click(set, R.id.tv_right);
        assertEquals(set.getString(R.string.set_pay_psw_activity_set_success), toast());
        assertTrue(set.isFinishing());

        // The same row now opens the modify screen, because an answer exists.
        click(safety, R.id.ll_answer);
        Activity modify = open(safety);
        assertTrue(modify instanceof ModifyQuestionActivity);
        type(modify, R.id.et_answer_old, "Blue");
        type(modify, R.id.et_answer_new, "Green");
        click(modify, R.id.tv_right);
        assertEquals(modify.getString(R.string.modify_activity_modify_success), toast());
        assertTrue(modify.isFinishing());
    }

    @Test
    public void wrongOldAnswerIsRefusedByTheServer() {
        Activity safety = safety(main());
        click(safety, R.id.ll_answer);
        Activity set = open(safety);
        type(set, R.id.et_question, "Blue");
        click(set, R.id.tv_right);

        click(safety, R.id.ll_answer);
        Activity modify = open(safety);
        type(modify, R.id.et_answer_old, "Red");
        type(modify, R.id.et_answer_new, "Green");
        click(modify, R.id.tv_right);

        // A refused answer leaves the modify screen open.
        assertEquals("Wrong answer", toast());
        assertTrue(!modify.isFinishing());
    }

    @Test
    public void deviceListShowsTheLogins() {
        Activity settings = settings(main());
        // Logging out and back in makes the server record a second login for this account.
        click(settings, R.id.ll_exit);
        Activity login = follow(settings, LoginActivity.class);
        // Only the password is typed, because the login screen keeps the account filled in.
        type(login, R.id.et_psw, "pass-" + account);
        click(login, R.id.btn_login);
        Activity safety = safety(follow(login, MainActivity.class));
        click(safety, R.id.ll_device);
        Activity devices = open(safety);

        assertTrue(devices instanceof DeviceListActivity);
        RecyclerView list = devices.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are bound only after measure and layout, so findText can then find the device model
        // among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(findText(list, Build.MODEL));
    }
}
