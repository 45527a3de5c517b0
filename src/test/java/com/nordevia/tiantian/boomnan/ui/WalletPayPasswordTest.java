/*
 * Robolectric tests that log a fresh user into the app and drive its wallet, recharge, withdrawal,
 * bill list and pay password screens by tapping views, checking toasts, texts and started
 * activities against what the shared ApiServer records. Each test builds its path through private
 * helpers: main logs in, walletIntent and wallet reach the wallet through the My tab, and
 * recharge, withdraw, bills and safety step one screen further. The server is started once and
 * reused, while setUp adds a new account before every test, so no test sees another's balance,
 * recharges or pay password.
 */
package com.nordevia.tiantian.boomnan.ui;

import static com.nordevia.tiantian.boomnan.AppRun.click;
import static com.nordevia.tiantian.boomnan.AppRun.clickDialogItem;
import static com.nordevia.tiantian.boomnan.AppRun.request;
import static com.nordevia.tiantian.boomnan.AppRun.text;
import static com.nordevia.tiantian.boomnan.AppRun.type;
import static com.nordevia.tiantian.boomnan.AppRun.waitFor;
import static com.nordevia.tiantian.boomnan.AppRun.logIn;
import static com.nordevia.tiantian.boomnan.AppRun.nextStarted;
import static com.nordevia.tiantian.boomnan.AppRun.settle;
import static com.nordevia.tiantian.boomnan.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordevia.tiantian.boomnan.AppRun;
import com.nordevia.tiantian.boomnan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import apiserver.ApiServer;

/**
 * The wallet, recharge, withdrawal, bills and pay password screens, opened as the app opens them after logging in
 * through the app, with the API server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WalletPayPasswordTest {

    /**
     * Static, so one server lives across all tests of the class; it is created on the first setUp
     * only.
     */
    private static ApiServer server;
    /**
     * Counts accounts made so far, giving each test its own account name: the first test gets
     * "wallet1" with password "pass-wallet1".
     */
    private static int users;
    /**
     * Number of QR picks made in any test so far; pickQrCode uses it to move the clock further on
     * each pick.
     */
    private static int picks;

    private String account;
    private String password;
    /**
     * Set only by main(), so any test or helper that reads it must have logged in first, usually
     * through wallet(), withdraw(), recharge() or safety().
     */
    private Application app;

    @Before
    public void setUp() {
        if (server == null) {
            server = AppRun.startServer();
        }
        // AppRun.pointAt runs before every test, not only when the server is first started.
        AppRun.pointAt(server);
        account = "wallet" + (++users);
        password = "pass-" + account;
        server.addUser(account, password, "Wallet " + users);
    }

    // ----- jobs -----

    @Test
    public void myTabWalletRowShowsTheCreditedBalance() {
        // A pay password is set first because a wallet opened without one starts
        // SetPayPswActivity, as setPayPasswordInTwoStepsFromTheWallet shows.
        server.setPayPassword(account, "123456");
        server.credit(account, "12.50");
        Activity wallet = wallet();
        // The credited "12.50" comes back with the yuan sign and two decimals.
        assertEquals("\u00a512.50", text(wallet, R.id.tv_money));
        assertEquals(app.getString(R.string.wallet_activity_bill), text(wallet, R.id.tv_right));
    }

    @Test
    public void rechargeButtonOpensRecharge() {
        server.setPayPassword(account, "123456");
        Activity wallet = wallet();
        click(wallet, R.id.btn_recharge);
        assertTrue(AppRun.start(nextStarted()) instanceof RechargeActivity);
    }

    @Test
    public void withdrawButtonOpensWithdrawWithTheBalance() {
        server.setPayPassword(account, "123456");
        server.credit(account, "8");
        Intent intent = walletIntent();
        Activity wallet;
        // Because the server is held, the first withdraw tap comes before the balance arrives and
        // starts nothing; after settle the second tap opens the withdraw screen with "8" shown as
        // "8.00".
        synchronized (server) { // the server stand-in answers one call at a time: the wallet's answer waits
            wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
            wallet.findViewById(R.id.btn_withdraw).performClick(); // so nothing opens yet
        }
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        click(wallet, R.id.btn_withdraw);
        Activity withdraw = AppRun.start(nextStarted());
        assertTrue(withdraw instanceof WithdrawActivity);
        assertEquals(app.getString(R.string.withdraw_activity_money) + "8.00", text(withdraw, R.id.tv_money));
    }

    @Test
    public void billsLinkOpensTheBillList() {
        server.setPayPassword(account, "123456");
        Activity wallet = wallet();
        click(wallet, R.id.tv_right);
        assertTrue(AppRun.start(nextStarted()) instanceof BillListActivity);
    }

    @Test
    public void rechargeChannelPickedFromTheList() {
        Activity recharge = recharge();
        click(recharge, R.id.ll_type);
        clickDialogItem(app.getString(R.string.recharge_avtivity_zhi));
        assertEquals(app.getString(R.string.recharge_avtivity_zhi_recharge), text(recharge, R.id.tv_type));
        click(recharge, R.id.ll_type);
        clickDialogItem(app.getString(R.string.recharge_avtivity_wechat));
        assertEquals(app.getString(R.string.recharge_avtivity_wechat_recharge), text(recharge, R.id.tv_type));
    }

    @Test
    public void rechargeIsRecordedUnpaidAndTheBalanceStays() {
        Activity recharge = recharge();
        click(recharge, R.id.ll_type);
        clickDialogItem(app.getString(R.string.recharge_avtivity_zhi));
        type(recharge, R.id.et_money, "50");
        click(recharge, R.id.btn_recharge);

        assertEquals("Recharge order created; it is not paid yet", toast());
        assertEquals("", text(recharge, R.id.et_money));
        // Choosing R.string.recharge_avtivity_zhi records the type as "0", and the typed "50" is
        // recorded as "50.00".
        assertEquals("0", server.recharges.get(server.recharges.size() - 1).get("type"));
        assertEquals("50.00", server.recharges.get(server.recharges.size() - 1).get("money"));
        // Compared by signum so that "0" and "0.00" both count as a zero balance.
        assertEquals(0, new java.math.BigDecimal(server.balance(account)).signum());
    }

    @Test
    public void allFillsTheWholeBalance() {
        server.credit(account, "20");
        Activity withdraw = withdraw();
        click(withdraw, R.id.tv_all);
        // A balance credited as "20" is filled in as "20.00".
        assertEquals("20.00", text(withdraw, R.id.et_money));
    }

    @Test
    public void payeeQrCodeIsPickedFromTheGallery() throws IOException {
        Activity withdraw = withdraw();
        pickQrCode(withdraw);
        waitFor(() -> ((android.widget.ImageView) withdraw.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheBills() throws IOException {
        // Traced: 10.30 credited minus 5.10 withdrawn leaves 5.20, which must appear on the
        // screen, on the server and in the tv_all fill.
        server.credit(account, "10.30");
        Activity withdraw = withdraw();
        fillWithdrawal(withdraw, "5.10");
        payWith(withdraw, "123456");

        assertEquals("Withdrawal requested", toast());
        assertEquals(app.getString(R.string.withdraw_activity_money) + "5.20", text(withdraw, R.id.tv_money));
        assertEquals("5.20", server.balance(account));
        click(withdraw, R.id.tv_all);
        assertEquals("5.20", text(withdraw, R.id.et_money));

        // Row 0 holds the withdrawal rather than the earlier credit, so the newest entry is listed
        // first; outgoing amounts carry a minus sign and the colour #393939.
        BillListActivity bills = bills(wallet(withdraw));
        View row = bills.list.getLayoutManager().findViewByPosition(0);
        assertEquals("-5.10", text(row, R.id.tv_money));
        assertEquals(Color.parseColor("#393939"), ((TextView) row.findViewById(R.id.tv_money)).getCurrentTextColor());
        assertEquals(app.getString(R.string.bill_adapter_type_1), text(row, R.id.tv_type));
    }

    @Test
    public void billListLoadsMorePagesOf20() {
        server.setPayPassword(account, "123456");
        // 25 entries of 1: the first page must hold 20 with "+1.00" in #E5B865, and one load more
        // brings the count to 25 (20 + 5).
        for (int i = 0; i < 25; i++) {
            server.credit(account, "1");
        }
        BillListActivity bills = bills();
        assertEquals(20, bills.list.getAdapter().getItemCount());
        View row = bills.list.getLayoutManager().findViewByPosition(0);
        assertEquals("+1.00", text(row, R.id.tv_money));
        assertEquals(Color.parseColor("#E5B865"), ((TextView) row.findViewById(R.id.tv_money)).getCurrentTextColor());
        assertEquals(app.getString(R.string.bill_adapter_type_0), text(row, R.id.tv_type));

        bills.refreshLayout.autoLoadMore();
        waitFor(() -> bills.list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void setPayPasswordInTwoStepsFromTheWallet() {
        // brought up by hand, so that it is paused while the password screens are on top and resumed after
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class, walletIntent()).setup();
        // No pay password is set, so the wallet starts SetPayPswActivity once it has settled.
        settle();
        wallet.pause();
        Activity first = AppRun.start(nextStarted());
        assertTrue(first instanceof SetPayPswActivity);
        // Six digits fill the first screen, which then starts the confirmation screen.
        keys(first, "246810");
        Activity again = AppRun.start(nextStarted());
        assertTrue(again instanceof SetPayPswAgainActivity);
        keys(again, "246810");

        assertEquals(app.getString(R.string.set_pay_psw_activity_set_success), toast());
        assertTrue(again.isFinishing());
        assertEquals("246810", server.payPassword(account));
        // After resume and settle the wallet must still show the new user's zero balance, "¥0.00".
        wallet.resume();
        settle();
        assertEquals("\u00a50.00", text(wallet.get(), R.id.tv_money));
    }

    @Test
    public void payPasswordChangedWithTheOldOne() {
        server.setPayPassword(account, "111111");
        Activity safety = safety();
        click(safety, R.id.ll_modify_pay);
        Activity old = AppRun.start(nextStarted());
        assertTrue(old instanceof ModifyPayPswActivity);
        // The old password comes first, then the new one is typed twice on the two set screens
        // that follow.
        keys(old, "111111");
        Activity first = AppRun.start(nextStarted());
        keys(first, "222222");
        Activity again = AppRun.start(nextStarted());
        keys(again, "222222");

        assertEquals(app.getString(R.string.contact_tag_fragment_modify_success), toast());
        assertEquals("222222", server.payPassword(account));
    }

    @Test
    public void payPasswordResetAfterTheLoginPassword() {
        server.setPayPassword(account, "111111");
        Activity safety = safety();
        click(safety, R.id.ll_forget_psw);
        Activity reset = AppRun.start(nextStarted());
        assertTrue(reset instanceof GetPayPswActivity);
        // tv_right must be visible, since it is the button that checks the login password.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_right).getVisibility());
        type(reset, R.id.et_psw, password);
        click(reset, R.id.tv_right);
        Activity first = AppRun.start(nextStarted());
        assertTrue(first instanceof SetPayPswActivity);
        // The reset screen finishes once the set screen has been started.
        assertTrue(reset.isFinishing());
        keys(first, "333333");
        keys(AppRun.start(nextStarted()), "333333");

        assertEquals(app.getString(R.string.set_pay_psw_activity_set_success), toast());
        assertEquals("333333", server.payPassword(account));
    }

    // ----- rules and error paths -----

    @Test
    public void rechargeRefusesEmptyAndLeadingZeroAmounts() {
        // Tapping with an empty amount and then with "0.5" must each be refused with its own
        // message, and neither may add a recharge on the server.
        Activity recharge = recharge();
        int before = server.recharges.size();
        click(recharge, R.id.btn_recharge);
        assertEquals(app.getString(R.string.recharge_avtivity_input), toast());
        type(recharge, R.id.et_money, "0.5");
        click(recharge, R.id.btn_recharge);
        assertEquals(app.getString(R.string.recharge_avtivity_right_input), toast());
        assertEquals(before, server.recharges.size());
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() throws IOException {
        server.credit(account, "4");
        Activity withdraw = withdraw();
        // 4.01 is one cent above the balance of 4, so the request is refused before any pay
        // password screen is started for a result.
        fillWithdrawal(withdraw, "4.01");
        click(withdraw, R.id.btn_withdraw);
        assertEquals(app.getString(R.string.withdraw_activity_no_money), toast());
        assertNull(request(withdraw));
    }

    @Test
    public void withdrawalOpenedWithoutABalanceIsRefused() throws IOException {
        // Logs in and then builds WithdrawActivity with no intent, so it has no balance and even 1
        // is refused.
        main();
        Activity noBalance = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        fillWithdrawal(noBalance, "1");
        click(noBalance, R.id.btn_withdraw);
        assertEquals(app.getString(R.string.withdraw_activity_no_money), toast());
        assertNull(request(noBalance));
    }

    @Test
    public void withdrawalWithoutAValidAmountIsRefused() throws IOException {
        server.credit(account, "4");
        Activity withdraw = withdraw();
        // An empty amount and a lone "." give two different messages.
        fillWithdrawal(withdraw, "");
        click(withdraw, R.id.btn_withdraw);
        assertEquals(app.getString(R.string.withdraw_activity_input_money), toast());
        type(withdraw, R.id.et_money, ".");
        click(withdraw, R.id.btn_withdraw);
        assertEquals(app.getString(R.string.withdraw_activity_right_money), toast());
        assertNull(request(withdraw));
    }

    @Test
    public void deniedPermissionsAreAskedAgainOnlyOnTheNextTap() {
        Activity withdraw = withdraw();
        AppRun.denyThenTapAgain(withdraw, () -> click(withdraw, R.id.iv_qrcode));
        assertEquals(app.getString(R.string.main_activity_un_permission), toast());
    }

    @Test
    public void withdrawalWithoutNameIsRefusedFirst() {
        Activity withdraw = withdraw();
        // Nothing has been filled in, and the missing name is the first field reported.
        click(withdraw, R.id.btn_withdraw);
        assertEquals(app.getString(R.string.withdraw_activity_name), toast());
    }

    @Test
    public void secondPayPasswordMustMatch() {
        Activity safety = safety();
        click(safety, R.id.ll_setPayPsw);
        keys(AppRun.start(nextStarted()), "123123");
        Activity again = AppRun.start(nextStarted());
        // The second entry differs from the first, so the screen stays open and no password
        // reaches the server.
        keys(again, "123124");
        assertEquals(app.getString(R.string.set_pay_psw_activity_sure), toast());
        assertTrue(!again.isFinishing());
        assertNull(server.payPassword(account));

        // psw_back removes the last digit, leaving "12312" and hiding the sixth dot; typing "3"
        // then makes "123123", which matches.
        click(again, R.id.psw_back);
        assertEquals(View.GONE, again.findViewById(R.id.view_6).getVisibility());
        keys(again, "3");
        assertEquals(app.getString(R.string.set_pay_psw_activity_set_success), toast());
        assertEquals("123123", server.payPassword(account));
    }

    @Test
    public void wrongOldPayPasswordIsRefusedByTheServer() {
        server.setPayPassword(account, "111111");
        Activity safety = safety();
        click(safety, R.id.ll_modify_pay);
        // A wrong old password is not refused on its own screen; only the final step, sent to the
        // server, refuses it and leaves "111111" in place.
        keys(AppRun.start(nextStarted()), "999999");
        keys(AppRun.start(nextStarted()), "222222");
        Activity again = AppRun.start(nextStarted());
        keys(again, "222222");
        assertEquals("Wrong pay password", toast());
        assertTrue(!again.isFinishing());
        assertEquals("111111", server.payPassword(account));
    }

    @Test
    public void resetRefusesAnEmptyAndAWrongLoginPassword() {
        Activity safety = safety();
        click(safety, R.id.ll_forget_psw);
        Activity reset = AppRun.start(nextStarted());
        // With nothing typed the screen asks for the password, a wrong one is refused by the
        // server, and in both cases the screen stays open.
        click(reset, R.id.tv_right);
        assertEquals(app.getString(R.string.get_pay_psw_activity_input_psw), toast());
        type(reset, R.id.et_psw, "not-" + password);
        click(reset, R.id.tv_right);
        assertEquals("Wrong password", toast());
        assertTrue(!reset.isFinishing());
    }

    @Test
    public void payKeypadClearsAndGoesBack() throws IOException {
        server.credit(account, "2");
        Activity withdraw = withdraw();
        fillWithdrawal(withdraw, "1");
        click(withdraw, R.id.btn_withdraw);
        Activity pay = AppRun.start(request(withdraw).intent);
        // Two digits show the second dot; psw_back hides it again and psw_c clears the rest, so
        // the first dot is hidden too.
        keys(pay, "12");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.view_2).getVisibility());
        click(pay, R.id.psw_back);
        assertEquals(View.GONE, pay.findViewById(R.id.view_2).getVisibility());
        click(pay, R.id.psw_c);
        assertEquals(View.GONE, pay.findViewById(R.id.view_1).getVisibility());
        // Six fresh digits finish the keypad with RESULT_OK and return them in the "password"
        // extra.
        keys(pay, "987654");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("987654", shadowOf(pay).getResultIntent().getStringExtra("password"));
    }

    // ----- helpers -----

    private Activity main() {
        Activity main = logIn(account, password);
        assertTrue(main instanceof MainActivity);
        // app is set here, once the login has run, for the helpers and assertions that use it
        // later.
        app = RuntimeEnvironment.getApplication();
        return main;
    }

    /** The wallet, opened from the "My" tab's wallet row. */
    private Activity wallet() {
        Activity wallet = AppRun.start(walletIntent());
        assertTrue(wallet instanceof WalletActivity);
        return wallet;
    }

    /** What the "My" tab's wallet row starts, after logging in. */
    private Intent walletIntent() {
        Activity main = main();
        // Switches to the My tab and taps ll_qb, returning the intent this starts rather than the
        // activity.
        click(main, R.id.tab_my);
        click(main, R.id.ll_qb);
        return nextStarted();
    }

    /** The wallet again, opened as the app opens it (WalletActivity.start) from another screen. */
    private static Activity wallet(Activity from) {
        // getNextStartedActivity removes one intent per call, so this loop with an empty body
        // drains every earlier start before WalletActivity.start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops the starts already seen
        }
        WalletActivity.start(from);
        Activity wallet = AppRun.start(nextStarted());
        assertTrue(wallet instanceof WalletActivity);
        return wallet;
    }

    private Activity recharge() {
        // Sets a pay password so that the wallet opens straight onto its balance rather than the
        // set screen.
        server.setPayPassword(account, "123456");
        Activity wallet = wallet();
        click(wallet, R.id.btn_recharge);
        return AppRun.start(nextStarted());
    }

    private Activity withdraw() {
        server.setPayPassword(account, "123456");
        Activity wallet = wallet();
        click(wallet, R.id.btn_withdraw);
        return AppRun.start(nextStarted());
    }

    private BillListActivity bills() {
        return bills(wallet());
    }

    private static BillListActivity bills(Activity wallet) {
        click(wallet, R.id.tv_right);
        BillListActivity bills = (BillListActivity) AppRun.start(nextStarted());
        // Lays the list out, so findViewByPosition(0) has a row view to return.
        layOut(bills.list);
        return bills;
    }

    private Activity safety() {
        Activity main = main();
        // Reached with SafeSettingActivity.start from the main screen, not by tapping a row.
        SafeSettingActivity.start(main);
        return AppRun.start(nextStarted());
    }

    private void fillWithdrawal(Activity withdraw, String amount) throws IOException {
        type(withdraw, R.id.et_name, "Wallet Owner");
        type(withdraw, R.id.et_account, "6222000011112222");
        // The amount is typed as given, so "" leaves the field empty for the empty-amount test.
        type(withdraw, R.id.et_money, amount);
        pickQrCode(withdraw);
    }

    /** Taps withdraw, types the pay password on the keypad screen it opens and hands its result back. */
    private static void payWith(Activity withdraw, String payPassword) {
        click(withdraw, R.id.btn_withdraw);
        // The keypad is started for a result, and the request carries the intent that start()
        // opens.
        ShadowActivity.IntentForResult request = request(withdraw);
        assertNotNull(request);
        Activity pay = AppRun.start(request.intent);
        assertTrue(pay instanceof PayPswActivity);
        keys(pay, payPassword);
        assertTrue(pay.isFinishing());
        // The pay screen's result is handed back to the withdraw screen by hand, since Robolectric
        // does not pass results between activities started on their own.
        shadowOf(withdraw).receiveResult(request.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        settle();
    }

    /** Grants the permissions, taps the QR image and picks a picture in the gallery the app opens. */
    private void pickQrCode(Activity withdraw) throws IOException {
        // With every permission granted, the tap opens the gallery straight away instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        // PictureSelector ignores a call within 600 ms (by the clock) of its last one; Robolectric starts the clock
        // again for each test, so each pick is moved later than the one before.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10L * ++picks));
        click(withdraw, R.id.iv_qrcode);
        Intent gallery = nextStarted();
        assertNotNull("the gallery opens", gallery);
        // An 8x8 PNG is written to the cache directory and used as the picked picture.
        File picture = new File(app.getCacheDir(), "payee.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(app, picture.getPath());
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Instead of choosing in the gallery, the library's result listener is called with one
        // picture, as a real pick would call it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        settle();
    }

    /** The activity started for a result (plain starts are skipped); null if none. */

    private static void keys(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each character is looked up as the view id "psw_" plus that character, so "12" taps
            // psw_1 and then psw_2.
            click(activity, activity.getResources().getIdentifier("psw_" + digit, "id", activity.getPackageName()));
        }
    }

    private static void layOut(RecyclerView list) {
        // Exact specs give the list a fixed 1080 by 4000 size, so that its rows are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

}
