/*
 * Each test here runs the app's "My" tab under Robolectric and checks what a screen shows, which
 * toast appears or what the ApiServer recorded. setUp keeps one server in a static field and
 * registers a new numbered user each time, so the expected names are rebuilt from the users
 * counter. The navigation helpers chain together. main() logs in once per test and caches the
 * activity, myTab() clicks the tab, and each screen helper clicks a row and starts the intent
 * captured by nextStarted(). Every click goes through tap(), which clears the picker's double-tap
 * clock and then settles the main looper. The widget tests at the end build their views inside the
 * logged-in main activity.
 */
package com.nordevia.tiantian.boomnan;

import static com.nordevia.tiantian.boomnan.AppRun.text;
import static com.nordevia.tiantian.boomnan.AppRun.type;
import static com.nordevia.tiantian.boomnan.AppRun.logIn;
import static com.nordevia.tiantian.boomnan.AppRun.nextStarted;
import static com.nordevia.tiantian.boomnan.AppRun.settle;
import static com.nordevia.tiantian.boomnan.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.netease.nim.uikit.noticeview.MarqueeView;
import com.netease.nim.uikit.noticeview.NYAnimationUtils;
import com.netease.nim.uikit.noticeview.NoticeView;
import com.netease.nim.uikit.noticeview.TextFlipper;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudTeam;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.nordevia.tiantian.boomnan.adapter.FindAdapter;
import com.nordevia.tiantian.boomnan.bean.FindBean;
import com.nordevia.tiantian.boomnan.sign.DPCManager;
import com.nordevia.tiantian.boomnan.sign.DatePicker2;
import com.nordevia.tiantian.boomnan.ui.ConmentSettingActivity;
import com.nordevia.tiantian.boomnan.ui.FeedbackActivity;
import com.nordevia.tiantian.boomnan.ui.MainActivity;
import com.nordevia.tiantian.boomnan.ui.MyUserInfoActivity;
import com.nordevia.tiantian.boomnan.ui.QrcodeActivity;
import com.nordevia.tiantian.boomnan.ui.ReportActivity;
import com.nordevia.tiantian.boomnan.ui.SafeSettingActivity;
import com.nordevia.tiantian.boomnan.ui.SetPayPswActivity;
import com.nordevia.tiantian.boomnan.ui.SignInActivity;
import com.nordevia.tiantian.boomnan.ui.WalletActivity;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import drawable.loading.LoadingDrawable;

/**
 * The "My" tab and what it opens: the sign-in calendar, the QR card, feedback and report, each opened as the app opens
 * it after logging in through the app, with the API server stand-in answering; then the kit's widgets with no screen of
 * their own (notice banner, marquee, find list, viewfinder callback, loading spinner), used the way their callers would.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyTabTest {

    /**
     * The first setUp starts the server and later tests reuse it; setUp only points the app at it
     * again.
     */
    private static ApiServer server;
    /**
     * setUp increments this before registering a user, so each test gets its own account. For
     * example, the third test run expects "mytab3", "pass3" and "Tab 3".
     */
    private static int users;

    /**
     * This is the user registered for the current test. Its account logs in, and its chatAccount()
     * owns the team in the notice test.
     */
    private ApiServer.User me;
    /**
     * main() fills this lazily, so one test logs in only once even when several helpers need the
     * main activity. JUnit makes a new instance per test, so it starts as null each time.
     */
    private Activity main;

    @Before
    public void setUp() {
        if (server == null) {
            server = AppRun.startServer();
        }
        // This runs on every test, not only when the server is created, so each test's app talks
        // to the shared server.
        AppRun.pointAt(server);
        // The value is reset here because signInRowIsHiddenWhenTheServerTurnsSignInOff sets it to
        // "0" on the shared server. Without the reset, later tests would find the sign-in row
        // hidden.
        server.settings.globalsign = "1";
        DeviceAlbum.install();
        users++;
        // The password "pass" + users is what main() types when it logs in.
        me = server.addUser("mytab" + users, "pass" + users, "Tab " + users);
    }

    // ----- the "My" tab -----

    @Test
    public void myTabShowsMyProfileAndTheVersion() {
        Activity main = myTab();
        assertEquals("Tab " + users, text(main, R.id.nickname));
        // The account row is the localized prefix string joined directly to the account name.
        assertEquals(main.getString(R.string.my_fragmet_account) + "mytab" + users, text(main, R.id.mobile));
        assertEquals("V" + BuildConfig.VERSION_NAME, text(main, R.id.tv_version));
        // Saving the nickname alone leaves the view unchanged. The package-scoped "refresh"
        // broadcast makes the tab show it, and settle() lets the receiver run before the check.
        com.netease.nim.uikit.business.preference.Preferences.saveNickName("Renamed");
        main.sendBroadcast(new Intent("refresh").setPackage(main.getPackageName()));
        settle();
        assertEquals("Renamed", text(main, R.id.nickname));
    }

    @Test
    public void rowsOpenTheirScreens() {
        Activity main = myTab();
        // rows and screens are parallel arrays, and rows[i] must open screens[i]. A new row needs
        // its class added at the same index.
        int[] rows = {R.id.ll_my_info, R.id.ll_qb, R.id.ll_aq, R.id.ll_ty, R.id.ll_yj, R.id.ll_jb};
        Class<?>[] screens = {MyUserInfoActivity.class, WalletActivity.class, SafeSettingActivity.class,
                ConmentSettingActivity.class, FeedbackActivity.class, ReportActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // nextStarted() takes the next started intent, so each click is checked before the
            // following click starts another screen.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void signInRowIsHiddenWhenTheServerTurnsSignInOff() {
        // This is set before myTab() so the tab reads "0" when it loads.
        server.settings.globalsign = "0";
        assertEquals(View.GONE, myTab().findViewById(R.id.ll_qd).getVisibility());
    }

    // ----- sign-in -----

    @Test
    public void signInShowsAnUnsignedDayAndTheMonth() {
        SignInActivity sign = signIn();
        assertEquals(View.VISIBLE, sign.ll_view.getVisibility());
        assertTrue(sign.btn_sign.isClickable());
        assertEquals(sign.getString(R.string.sign_in_activity_sign), sign.btn_sign.getText().toString());
        assertTrue(sign.ll_dp.getChildAt(0) instanceof DatePicker2);
        assertEquals(1, sign.ll_dp.getChildCount());
        // The private signedIndex is -1 while no day is marked; signing in today makes it 0.
        assertEquals(-1, (int) ReflectionHelpers.getField(sign.sign, "signedIndex"));
        Calendar today = Calendar.getInstance();
        // The +1 turns Calendar's 0-based month into the 1-based month passed here. For example,
        // March is Calendar.MONTH 2 and is passed as 3.
        assertFalse(DPCManager.getInstance().isDecorBG(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void signingInMarksTodayAndTheStreakOnce() {
        // Signing in requires a pay password (see signingInWithoutAPayPasswordAsksForOne), so one
        // is stored on the server before the screen opens.
        server.setPayPassword(me.account, "123456");
        SignInActivity sign = signIn();
        sign.btn_sign.performClick();
        settle();
        assertEquals("Signed in 1 days in a row: +0.10", toast());
        assertFalse(sign.btn_sign.isClickable());
        assertEquals(sign.getString(R.string.sign_in_activity_is_sign), sign.btn_sign.getText().toString());
        assertEquals(0, (int) ReflectionHelpers.getField(sign.sign, "signedIndex"));
        Calendar today = Calendar.getInstance();
        assertTrue(DPCManager.getInstance().isDecorBG(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)));
        // The month view is still a single DatePicker2 after the refresh, not a second one added.
        assertEquals(1, sign.ll_dp.getChildCount());
        assertEquals("0.10", server.balance(me.account));

        // A second click on the same day is refused. The balance stays "0.10", which proves the
        // reward is paid once.
        sign.btn_sign.performClick();
        settle();
        assertEquals("Already signed in today", toast());
        assertEquals("0.10", server.balance(me.account));
    }

    @Test
    public void signingInWithoutAPayPasswordAsksForOne() {
        // No pay password is set for this user, which leads to the prompt and the
        // SetPayPswActivity start.
        SignInActivity sign = signIn();
        sign.btn_sign.performClick();
        settle();
        assertEquals("Set a pay password first", toast());
        assertEquals(SetPayPswActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ----- QR card -----

    @Test
    public void qrCardShowsACodeOfMyAccount() throws Exception {
        QrcodeActivity qr = qrCode();
        assertEquals("mytab" + users, text(qr, R.id.tv_username));
        // The cast assumes the card's image view holds a BitmapDrawable.
        Bitmap code = ((BitmapDrawable) qr.iv_qrcode.getDrawable()).getBitmap();
        // decode() reads the drawn code back, which proves it encodes the account name.
        assertEquals("mytab" + users, decode(code));
    }

    @Test
    public void qrCardIsSavedToTheAlbum() {
        QrcodeActivity qr = qrCode();
        View root = qr.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080x1920 before saving, so the card being
        // saved has a real size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        click(qr, R.id.keep);
        assertEquals(qr.getString(R.string.qrcode_activity_save_success), toast());
        File[] saved = new File(qr.getCacheDir(), "DCIM").listFiles();
        // Exactly one file under the cache's DCIM folder shows that one tap saves one picture.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    // ----- feedback and report -----

    @Test
    public void feedbackWithWordsAndAPicture() throws IOException {
        FeedbackActivity feedback = feedback();
        // The permissions are granted before the tap, so the tap opens the gallery instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        // Child 0 of the nine-grid is the tile that opens the gallery.
        tap(feedback.mNineGridView.getChildAt(0));
        assertNotNull("the gallery opens", nextStarted());
        pick(picture("shot.png"));
        // There are two children: the picked picture plus the add tile.
        assertEquals(2, feedback.mNineGridView.getChildCount());
        type(feedback, R.id.et_content, "The app is great");
        click(feedback, R.id.tv_right);
        assertEquals("Feedback sent, thank you", toast());
        // After sending, the text is cleared and the grid is back to the add tile alone.
        assertEquals("", text(feedback, R.id.et_content));
        assertEquals(1, feedback.mNineGridView.getChildCount());
        // The newest entry the server recorded is this submission.
        Map<String, Object> sent = server.feedbacks.get(server.feedbacks.size() - 1);
        assertEquals("The app is great", sent.get("content"));
        assertEquals(1, ((List<?>) sent.get("images")).size());
    }

    @Test
    public void feedbackPhotoAccessDeniedIsAskedOnTheNextTapOnly() {
        FeedbackActivity feedback = feedback();
        AppRun.denyThenTapAgain(feedback, () -> tap(feedback.mNineGridView.getChildAt(0)));
        // The toast checked after the denied request is the missing-permission message.
        assertEquals(feedback.getString(R.string.main_activity_un_permission), toast());
    }

    @Test
    public void feedbackWithoutWordsIsRefused() {
        FeedbackActivity feedback = feedback();
        // The count taken before lets the test show that the empty attempt recorded nothing and
        // the worded one added exactly one entry, at index before.
        int before = server.feedbacks.size();
        click(feedback, R.id.tv_right);
        assertEquals(feedback.getString(R.string.feedback_activity_input), toast());
        type(feedback, R.id.et_content, "words only");
        click(feedback, R.id.tv_right);
        assertEquals(before + 1, server.feedbacks.size());
        // Feedback without a picture still sends an "images" list, but it is empty.
        assertTrue(((List<?>) server.feedbacks.get(before).get("images")).isEmpty());
    }

    @Test
    public void reportIsSentAndAnEmptyOneRefused() {
        Activity main = myTab();
        click(main, R.id.ll_jb);
        // The report screen comes straight from the tab's ll_jb row, with no helper.
        Activity report = AppRun.start(nextStarted());
        click(report, R.id.tv_right);
        assertEquals(report.getString(R.string.report_activity_input), toast());
        type(report, R.id.et_content, "Spam account");
        click(report, R.id.tv_right);
        assertEquals("Report sent, thank you", toast());
        assertEquals("", text(report, R.id.et_content));
        assertEquals("Spam account", server.reports.get(server.reports.size() - 1).get("content"));
    }

    // ----- helpers with no screen of their own, used as their callers would -----

    @Test
    public void noticeBannerShowsTheTeamAnnouncement() {
        Activity main = main();
        // A team is created with the user as owner so the banner has an announcement to load for
        // that team.
        CloudTeam team = ChatCloud.createTeam(me.chatAccount());
        team.name = "Team";
        team.addMember(me.chatAccount(), TeamMemberType.Owner);
        // The announcement is a JSON array with one notice. Its title and content appear joined by
        // a fullwidth colon, as the assertion on content below shows.
        team.announcement = "[{\"id\":\"1\",\"creator\":\"" + me.chatAccount()
                + "\",\"title\":\"Rules\",\"time\":1,\"content\":\"Be kind\"}]";
        NoticeView notice = new NoticeView(main);
        // Single-element arrays let the anonymous listeners write results the test can read. The
        // -1 means "not tapped yet".
        boolean[] shown = new boolean[1];
        int[] tapped = {-1};
        notice.setOnVisibilityChangeListener(new NoticeView.OnVisibilityChangeListener() {
            @Override
            public void onShow() {
                shown[0] = true;
            }

            @Override
            public void onDismiss() {
            }
        });
        notice.setClickListener(new NoticeView.MarqueeTextViewClickListener() {
            @Override
            public void onTextClick(int position) {
                tapped[0] = position;
            }

            @Override
            public void onCloseClick() {
            }
        });
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(notice,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The team code must be set before load(), which reads that team's announcement.
        notice.setTeamCode(team.getId());
        notice.load();
        // Advancing the main looper by one second lets the loading and show work posted by load()
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown[0]);
        // The banner sets its first child to a fixed 50 dp height.
        assertEquals(NoticeView.dp2px(main, 50), notice.getChildAt(0).getLayoutParams().height);
        TextFlipper rows = notice.findViewById(R.id.view_flipper);
        assertEquals(1, rows.getChildCount());
        MarqueeView row = (MarqueeView) rows.getChildAt(0);
        assertEquals("Rules\uff1aBe kind", ((String) ReflectionHelpers.getField(row, "content")).trim());
        // 0xFF555555 is the expected opaque grey text colour of the row.
        assertEquals(0xFF555555, (int) ReflectionHelpers.getField(row, "textColor"));
        row.performClick();
        // The single notice reports position 0 to the click listener.
        assertEquals(0, tapped[0]);
        // A pause and resume at once leaves one rolling thread.
        row.continueRoll();
        // continueRoll() stores its rolling thread in the private field "thread"; the short join
        // gives it time to start.
        Thread paused = ReflectionHelpers.getField(row, "thread");
        join(paused, 100);
        row.stopRoll();
        row.continueRoll();
        // Because join() returns after the timeout whether or not the thread ended, isAlive() is
        // what proves the first thread stopped.
        join(paused, 1000);
        assertFalse(paused.isAlive());
        // The field now holds the thread started by the second continueRoll().
        Thread resumed = ReflectionHelpers.getField(row, "thread");
        row.stopRoll();
        // Stopping and joining the resumed thread keeps it from running on after the test.
        join(resumed, 1000);
        // A long scroll restarts on the first frame drawn past the tenth whole period, even when
        // the frames nearest the boundary were skipped.
        ReflectionHelpers.setField(row, "resetInit", false);
        // With contentWidth 400, ten whole periods are 10 × 400 = 4000 px, so xLocation -4010 lies
        // 10 px past that boundary. resetInit starts false, so the assertion passes only if onDraw
        // sets it.
        ReflectionHelpers.setField(row, "contentWidth", 400);
        ReflectionHelpers.setField(row, "repetCount", 11);
        ReflectionHelpers.setField(row, "xLocation", -4010f);
        // An 8x8 canvas is enough because only the state change is checked, not the pixels.
        row.onDraw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(ReflectionHelpers.<Boolean>getField(row, "resetInit"));
    }

    /**
     * This wraps Thread.join and turns an interruption into a test failure. It returns after
     * millis even if the thread is still alive.
     */
    private static void join(Thread thread, long millis) {
        try {
            thread.join(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void noticeAnimationsKeepFractionalWeightsAndFadeBeforeHiding() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        View view = new View(parent.getContext());
        // The view starts with weight 1 and width 0 inside a horizontal LinearLayout.
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        NYAnimationUtils.ViewWeightChangeAnimation weight = NYAnimationUtils.ViewWeightChangeAnimation.with(view, 0.5f);
        // initialize() (width, height, parent width, parent height) must run before
        // applyTransformation. At fraction 0 the weight stays 1; at fraction 1 it is exactly 0.5,
        // with a delta of 0, so the fraction is not rounded.
        weight.initialize(300, 50, 600, 50);
        weight.applyTransformation(0f, new Transformation());
        assertEquals(1f, ((LinearLayout.LayoutParams) view.getLayoutParams()).weight, 0f);
        weight.applyTransformation(1f, new Transformation());
        assertEquals(0.5f, ((LinearLayout.LayoutParams) view.getLayoutParams()).weight, 0f);

        // Hiding starts a 200 ms fade and leaves the view VISIBLE while it plays.
        NYAnimationUtils.showAndHiddenAnimation(view, NYAnimationUtils.AnimationState.STATE_HIDDEN, 200);
        assertEquals(View.VISIBLE, view.getVisibility());
        Animation fade = view.getAnimation();
        // The first getTransformation call starts the animation at time 0. The call at 200 ms
        // reaches its end, and only then does the view become GONE.
        fade.getTransformation(0, new Transformation());
        fade.getTransformation(200, new Transformation());
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void findListShowsEachEntry() {
        Activity main = main();
        FindAdapter adapter = new FindAdapter(main);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        // The list is parsed from the same JSON shape the adapter receives, a "data" array; the
        // empty logos need no image.
        adapter.setNewData(GsonUtils.parseJSON("{\"data\":[{\"logo\":\"\",\"name\":\"News\"},{\"logo\":\"\",\"name\":\"Games\"}]}",
                FindBean.class).getData());
        // RecyclerView creates item views only after measure and layout. A 1080x1920 size has room
        // for both rows, so position 1 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Games", text(list.getLayoutManager().findViewByPosition(1), R.id.name));
    }

    @Test
    public void viewfinderCollectsTheDecodersCandidatePoints() {
        com.uuzuche.lib_zxing.view.ViewfinderView viewfinder = new com.uuzuche.lib_zxing.view.ViewfinderView(main());
        ResultPoint point = new ResultPoint(10, 20);
        // The callback hands the decoder's point to the viewfinder, which keeps it in
        // possibleResultPoints.
        new app.scan.view.ViewfinderResultCallback(viewfinder).foundPossibleResultPoint(point);
        assertTrue(viewfinder.possibleResultPoints.contains(point));
    }

    @Test
    public void loadingSpinnerTurnsWhileStarted() {
        LoadingDrawable spinner = new LoadingDrawable();
        // The bounds are set before start() and draw() so the spinner has a 44x44 area.
        spinner.setBounds(0, 0, 44, 44);
        spinner.start();
        assertTrue(spinner.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms of looper time the angle has advanced, and it moves only in 30-degree
        // steps.
        assertEquals(0, spinner.rotationAngle % 30);
        assertTrue(spinner.rotationAngle > 0);
        Bitmap frame = Bitmap.createBitmap(44, 44, Bitmap.Config.ARGB_8888);
        // Drawing one frame while running checks that drawing works mid-rotation.
        spinner.draw(new Canvas(frame));
        spinner.stop();
        assertFalse(spinner.isRunning());
    }

    // ----- the app's way in -----

    private Activity main() {
        if (main == null) {
            // The password matches the "pass" + users that setUp registered.
            main = logIn(me.account, "pass" + users);
            assertTrue(main instanceof MainActivity);
        }
        return main;
    }

    private Activity myTab() {
        Activity main = main();
        click(main, R.id.tab_my);
        return main;
    }

    private SignInActivity signIn() {
        click(myTab(), R.id.ll_qd);
        // AppRun.start launches the intent that the row click recorded.
        return (SignInActivity) AppRun.start(nextStarted());
    }

    /** My QR card, from my info's QR row. */
    private QrcodeActivity qrCode() {
        // The QR card is reached through the my-info screen's QR row, not from the tab.
        click(myTab(), R.id.ll_my_info);
        Activity info = AppRun.start(nextStarted());
        click(info, R.id.ll_qrcode);
        return (QrcodeActivity) AppRun.start(nextStarted());
    }

    private FeedbackActivity feedback() {
        click(myTab(), R.id.ll_yj);
        return (FeedbackActivity) AppRun.start(nextStarted());
    }

    private static String decode(Bitmap code) throws Exception {
        // This copies the code's pixels row by row, with a stride of the bitmap width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // the card draws no quiet zone (margin 0); the decoder needs one, as the white card around it gives
        Bitmap framed = Bitmap.createBitmap(code.getWidth() + 80, code.getHeight() + 80, Bitmap.Config.ARGB_8888);
        // The white canvas adds 40 px on every side. For example, a 200x200 code becomes 280x280,
        // with the code drawn at (40, 40).
        framed.eraseColor(0xFFFFFFFF);
        framed.setPixels(pixels, 0, code.getWidth(), 40, 40, code.getWidth(), code.getHeight());
        // RGBLuminanceSource needs the whole framed image as ARGB ints in row-major order.
        int[] all = new int[framed.getWidth() * framed.getHeight()];
        framed.getPixels(all, 0, framed.getWidth(), 0, 0, framed.getWidth(), framed.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(framed.getWidth(), framed.getHeight(), all)))).getText();
    }

    private static File picture(String name) throws IOException {
        // This writes a real 8x8 PNG in the cache dir, so the picker's media entry points to a
        // readable file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery the app opened hands back the picked picture. */
    private static void pick(File picture) {
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), picture.getPath());
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // The listener stored in the picker's shared config is called with one picked item, as the
        // gallery would after a choice; settle() lets the screen update.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        settle();
    }

    /** Taps come more than the picker's 600 ms double-tap guard apart (its clock restarts with each test). */
    private static void tap(View view) {
        // Setting the last click time to -1000 puts it far in the past, so the 600 ms guard passes
        // even when the clock is near 0: 0 - (-1000) = 1000 > 600.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
        view.performClick();
        settle();
    }

    private static void click(Activity activity, int id) {
        // Row clicks by id also go through tap(), so they get the same guard reset and settle.
        tap(activity.findViewById(id));
    }

}
