/*
 * Helpers that run the app under Robolectric the way a device would. start brings up the activity
 * an intent names inside a simulated task. settle and nextStarted let the main looper and pending
 * HTTP requests finish, then pick up the next started activity; follow chains them to walk the
 * app's own navigation. Other helpers tap views, type text, read list rows, handle permission and
 * result round trips, and take screenshots. The task list and its owning application are static
 * state shared by all calls in one test. Most helpers call settle after acting, so the next check
 * sees the app at rest.
 */
package com.nordevia.tiantian.boomnan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.nordevia.tiantian.boomnan.config.YunCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import com.lzy.okgo.request.base.Request;

/**
 * Runs the app as a device would under Robolectric (not a test): the API server stand-in on 127.0.0.1 with AppConfig
 * pointed at it, MyApplication built from the manifest, activities started by the app brought up in turn.
 * Test classes use @LazyApplication(ON) so that AppConfig is set before MyApplication.onCreate.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the API server stand-in and points AppConfig at it. */
    public static ApiServer startServer() {
        ApiServer server = ApiServer.start();
        // AppConfig is pointed here as well, so callers need no separate pointAt.
        pointAt(server);
        return server;
    }

    public static void pointAt(ApiServer server) {
        // Both config URLs and the API host name the same server. This must run before the
        // application is first created, because the test classes load it lazily.
        AppConfig.BASE_URL = server.configUrl();
        AppConfig.BASE_URL2 = server.configUrl();
        AppConfig.HOST = server.apiUrl();
    }

    /** The launcher activity, started with the intent the launcher uses. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** The activities brought up so far in this app (oldest first), as the task would hold them. */
    private static final List<ActivityController<? extends Activity>> task = new ArrayList<>();
    /**
     * The application the task list was built in. Robolectric gives each test a new application,
     * so a different one means the list is stale.
     */
    private static Object taskApp;

    /**
     * Brings up the activity the intent names, honouring the task flags the app uses: CLEAR_TASK with NEW_TASK finishes
     * the task; CLEAR_TOP finishes what lies above an open activity of that class, and with SINGLE_TOP hands it the
     * intent (onNewIntent) instead of creating another.
     */
    public static Activity start(Intent intent) {
        // First start in a new test: activities left from the previous test's application are
        // dropped.
        if (taskApp != RuntimeEnvironment.getApplication()) {
            task.clear();
            taskApp = RuntimeEnvironment.getApplication();
        }
        // Finished or destroyed activities are no longer part of the task, so they take no part in
        // the flag handling below.
        task.removeIf(controller -> controller.get().isFinishing() || controller.get().isDestroyed());
        // The intent must name its component explicitly; an intent without one fails here with a
        // NullPointerException.
        String name = intent.getComponent().getClassName();
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Both flags must be set; NEW_TASK alone, or CLEAR_TASK alone, leaves the task as it is.
        if ((intent.getFlags() & newTask) == newTask) {
            for (ActivityController<? extends Activity> controller : task) {
                controller.get().finish();
            }
            task.clear();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // Searches from the top, so the most recent activity of that class is the one acted
            // on.
            for (int i = task.size() - 1; i >= 0; i--) {
                if (task.get(i).get().getClass().getName().equals(name)) {
                    // For example, in a task of A, B, C, a CLEAR_TOP start of B finishes C and
                    // leaves A, B.
                    for (int j = task.size() - 1; j > i; j--) {
                        task.remove(j).get().finish();
                    }
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        // With SINGLE_TOP, B is reused: it receives onNewIntent and is returned
                        // without a new instance being built.
                        task.get(i).newIntent(intent);
                        settle();
                        return task.get(i).get();
                    }
                    // Without SINGLE_TOP, the old B is finished too, and a fresh one is built
                    // below.
                    task.remove(i).get().finish();
                    break;
                }
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            // setup takes the new activity through create, start and resume until it is visible,
            // before it joins the task.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            task.add(controller);
            // Lets work the new screen posted, such as its first HTTP requests, finish before
            // returning.
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            // A component that names no loadable class becomes an unchecked error that stops the
            // run.
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run (the clock moving 100 ms a step) until no HTTP request is waiting for its answer. */
    public static void settle() {
        // At most 300 steps of 100 ms, that is 30 s of the app's clock, after which it returns
        // quietly without an error.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // With nothing pending, it idles once more and checks again, because tasks run by idle
            // may issue new requests.
            if (Request.pending() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Request.pending() == 0) {
                    return;
                }
            }
            try {
                // A short real-time pause lets other threads, such as those answering requests,
                // make progress that does not follow the looper's clock.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption is passed on by restoring the flag, and settling stops.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Follows the activities the app starts, from the given one, until one of the wanted type is up (or, with null,
     * until nothing more is started). Returns the activity on screen.
     */
    public static Activity follow(Activity current, Class<? extends Activity> wanted) {
        // At most 20 hops, so screens that keep starting each other cannot loop forever.
        for (int step = 0; step < 20; step++) {
            // A wanted screen that is already finishing does not count; with null as wanted, this
            // never matches.
            if (wanted != null && wanted.isInstance(current) && !current.isFinishing()) {
                return current;
            }
            Intent next = nextStarted();
            if (next == null) {
                return current;
            }
            // For example, follow(launch(), LoginActivity.class) picks up the intent the launcher
            // sends on, starts it, and returns once the login screen is up.
            current = start(next);
        }
        return current;
    }

    /** The next activity the app starts, waiting up to 5 s of the app's time; null if none. */
    public static Intent nextStarted() {
        // 50 rounds of settle plus 100 ms give at least 5 s of the app's time.
        for (int i = 0; i < 50; i++) {
            settle();
            // Taking the intent removes it from Robolectric's queue, so each start is seen only
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /** Logs in through the login screen the app opens at its start; returns the screen the app shows next. */
    public static Activity logIn(String account, String password) {
        // From a fresh launch, follows until LoginActivity is up. The fields are then filled in
        // and the button tapped, as a user would.
        Activity login = follow(launch(), com.nordevia.tiantian.boomnan.ui.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.et_account)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.et_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Follows whatever the login starts until nothing more comes, and returns that screen.
        return follow(login, null);
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root showing exactly this text. */
    public static android.widget.TextView findText(View root, String text) {
        // contentEquals compares the shown characters, so styled text still matches a plain
        // string; the wanted text must not be null.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        // Children are searched depth first in order, so the first match in layout order wins.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the login screen does once the API server accepted the password: signs the user in to chat. */
    public static void signInChat(ApiServer.User user) {
        // A one-element array, because the anonymous callback cannot assign a captured local
        // variable.
        final boolean[] done = new boolean[1];
        NimUIKit.login(new LoginInfo(user.chatAccount(), user.nimtoken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The same records the login screen keeps on success: the cached account plus the
                // stored account and token.
                YunCache.setAccount(user.chatAccount());
                com.netease.nim.uikit.business.preference.Preferences.saveUserAccount(user.chatAccount());
                com.netease.nim.uikit.business.preference.Preferences.saveUserToken(user.nimtoken);
                done[0] = true;
            }

            // Failure and exception both leave done false, so the assertion below fails.
            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // Lets the login's answer arrive before the check.
        settle();
        assertTrue("signed in", done[0]);
    }

    /** The next activity the app starts, which must be of this type, brought up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no activity started, wanted " + type.getSimpleName(), intent);
        // Requires exactly this class; a subclass started instead fails the check.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) start(intent);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling after the tap lets the requests or screens it started catch up.
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void clickDialogItem(String label) {
        // Searches the latest dialog's whole view tree for the label.
        TextView item = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull(label, item);
        item.performClick();
        settle();
    }

    public static void clickContent(View row) {
        row.findViewById(R.id.message_item_content).performClick();
        settle();
    }

    /** Lays the list out on a tall screen so that its rows are bound. */
    public static void layOut(RecyclerView list) {
        // Exact sizes of 1080 by 20000 pixels give every row of an ordinary list room, so no row
        // is left unbound off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    public static String rowText(RecyclerView list, int position, int id) {
        layOut(list);
        // findViewByPosition only finds rows that are laid out, which layOut has just ensured.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, row);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void tapRow(RecyclerView list, int position) {
        layOut(list);
        list.getLayoutManager().findViewByPosition(position).performClick();
        settle();
        // Laid out again, because the tap may have changed the list's data.
        layOut(list);
    }

    /** The next activity started for a result (skipping plain starts). */
    public static ShadowActivity.IntentForResult request(Activity activity) {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (request != null && request.requestCode == -1);
        return request;
    }

    /**
     * Taps, denies the permissions the tap asks for (as the system does after "never ask again"), and checks that the
     * app asks again on the next tap only.
     */
    public static void denyThenTapAgain(Activity activity, Runnable tap) {
        tap.run();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("permissions asked", request);
        // One denial per requested permission, in the same order.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        settle();
        // The denial alone must not trigger a new request.
        assertSame("asked again by itself", request, shadowOf(activity).getLastRequestedPermission());
        tap.run();
        // A different request object shows that the second tap asked again.
        assertNotSame("asked again on the next tap", request, shadowOf(activity).getLastRequestedPermission());
    }

    /** Hands the finished child's result back to the activity that asked for it. */
    public static void returnResult(Activity activity, ShadowActivity.IntentForResult request, Activity child) {
        // The child's result code and intent, as it set them, are delivered to the caller's
        // onActivityResult.
        shadowOf(activity).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Lets the app run (up to 100 steps) until the condition holds, and asserts it. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // Up to 100 rounds, each one settling, moving the app's clock 100 ms and sleeping 50 ms of
        // real time. The final assertion fails if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption only restores the flag; the loop goes on.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The first EditText under root. */
    public static EditText findEditText(View root) {
        // Depth first, returning the first EditText in layout order, or null when there is none.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The build directory (target/ unless -DbuildDir says otherwise): where Robolectric's resources.ap_ was built. */
    private static File buildDirectory() throws IOException {
        java.util.Properties config = new java.util.Properties();
        // Reads the configuration Robolectric's build step places on the test classpath. Its
        // android_resource_apk path names the resources file, and that file's folder is the build
        // directory.
        try (java.io.InputStream in = AppRun.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }

    /** Draws the activity's window and writes it as PNG to target/screenshots/ (the build directory's; needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1, because a bitmap cannot be 0 pixels wide or high, as
        // happens before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(buildDirectory(), "screenshots");
        // mkdirs does no harm when the folder already exists.
        dir.mkdirs();
        // A second screenshot with the same name replaces the first.
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
