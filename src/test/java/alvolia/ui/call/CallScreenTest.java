/*
 * Drives the call kit's activities and the screen-share service under Robolectric against a local
 * API server. It checks that the ring starts and stops, and that the call screen closes on every
 * ending event, on a failed join and on a confirmed hang-up. It also checks that tapping a team
 * tile toggles only that participant's audio, and that the capture service reports start and stop
 * to its observer. The call singleton and the sound player are shared state, read across the
 * tests.
 */
package alvolia.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.netease.lava.video.device.screencapture.ScreenShareManager;
import com.netease.lava.video.device.screencapture.ScreenShareService;
import com.netease.lava.webrtc.CapturerObserver;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity;
import com.netease.yunxin.nertc.ui.team.AVChatSoundPlayer;
import com.netease.yunxin.nertc.ui.team.TeamG2Activity;
import com.nordevia.tiantian.boomnan.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** The call kit's screens running the app's call runnables and listeners, and the screen-share service. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CallScreenTest {
    /**
     * Kept static so the server is started once rather than in every test.
     */
    private static ApiServer server;
    private final NERTCVideoCall call = NERTCVideoCall.sharedInstance();

    @Before
    public void setUp() {
        if (server == null) {
            server = AppRun.startServer();
        }
        // Pointed at before each test and before anything asks for the application, since the
        // application is created lazily and AppConfig must be set before it starts.
        AppRun.pointAt(server);
    }

    /**
     * Brings up the call screen as for an incoming audio call from the given account. setup takes
     * it through create, start and resume, so the ring is already playing when it returns.
     */
    private NERTCVideoCallActivity incomingCall(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NERTCVideoCallActivity.class)
                .putExtra(NERTCVideoCallActivity.INVITOR_ACCOUNT, from)
                .putExtra(NERTCVideoCallActivity.CALL_TYPE, NERTCVideoCall.AUDIO);
        return Robolectric.buildActivity(NERTCVideoCallActivity.class, intent).setup().get();
    }

    @Test
    public void incomingCallNotificationOpensTheCallScreenThroughTheStart() {
        server.addUser("amy", "pass1", "Amy");
        AppRun.logIn("amy", "pass1");
        Application app = RuntimeEnvironment.getApplication();
        Bundle extra = new Bundle();
        extra.putString(NERTCVideoCallActivity.INVITOR_ACCOUNT, "bob");
        extra.putInt(NERTCVideoCallActivity.CALL_TYPE, NERTCVideoCall.AUDIO);
        // The launcher's own intent, carrying the notification flag and the call bundle, as a
        // tapped incoming-call notification would deliver it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag", true)
                .putExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.extra", extra);

        // follow starts each activity the app launches from here until the call screen is up and
        // not finishing.
        Activity screen = AppRun.follow(AppRun.start(intent), NERTCVideoCallActivity.class);

        assertTrue(screen instanceof NERTCVideoCallActivity);
        assertTrue(AVChatSoundPlayer.instance().isPlaying());
    }

    @Test
    public void eachEndEventStopsTheRingAndClosesTheScreen() {
        // Insertion order is kept, so the events run, and are named in any failed assertion, in
        // the order written.
        Map<String, Runnable> events = new LinkedHashMap<>();
        events.put("call ended", () -> call.remoteHangup("bob"));
        events.put("rejected", () -> call.remoteReject("bob"));
        events.put("busy", () -> call.remoteBusy("bob"));
        events.put("cancelled", () -> call.remoteCancel("bob"));
        // Not a remote event: moving the main looper's clock by the call timeout lets the
        // unanswered call expire by itself.
        events.put("timeout", () -> shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(NERTCVideoCall.TIME_OUT_MILLIS)));
        for (Map.Entry<String, Runnable> event : events.entrySet()) {
            // A fresh screen for each event, because the previous one is already finishing.
            NERTCVideoCallActivity activity = incomingCall("bob");
            assertTrue(AVChatSoundPlayer.instance().isPlaying());
            event.getValue().run();
            // Runs what the event posted to the main thread before the screen and the ring are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(event.getKey(), activity.isFinishing());
            assertFalse(event.getKey(), AVChatSoundPlayer.instance().isPlaying());
        }
    }

    @Test
    public void joinFailureLeavesTheCallAndClosesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Without the microphone permission, accepting cannot join the call, and the screen must
        // close.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        NERTCVideoCallActivity activity = incomingCall("carol");
        activity.acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Once the permission is granted, an accepted call outlives the timeout and no longer
        // rings.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        NERTCVideoCallActivity accepted = incomingCall("dave");
        accepted.acceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NERTCVideoCall.TIME_OUT_MILLIS));
        assertFalse(accepted.isFinishing());
        assertFalse(AVChatSoundPlayer.instance().isPlaying());
    }

    @Test
    public void endCallDialogNoKeepsTheCallAndYesHangsUp() {
        NERTCVideoCallActivity activity = incomingCall("erin");
        // Back asks for confirmation instead of leaving at once.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button only dismisses the dialog: the screen stays and the ring goes on.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(AVChatSoundPlayer.instance().isPlaying());

        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingATileMutesThatParticipantOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamG2Activity.class)
                .putExtra(TeamG2Activity.REMOTE_USER_IDS, new long[] {11L, 22L});
        TeamG2Activity activity = Robolectric.buildActivity(TeamG2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is the first child of the content view.
        GridView tiles = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        tiles.getChildAt(1).performClick();
        assertTrue(call.isRemoteAudioMuted(22L));
        assertFalse(call.isRemoteAudioMuted(11L));
        // Lets the first tap's posted work finish before the second tap, which unmutes 22 again.
        shadowOf(Looper.getMainLooper()).idle();
        tiles.getChildAt(1).performClick();
        assertFalse(call.isRemoteAudioMuted(22L));
    }

    @Test
    public void screenShareServiceStartsAndStopsCaptureWhileBound() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<ScreenShareService> service = Robolectric.buildService(ScreenShareService.class).create();
        IBinder binder = service.get().onBind(new Intent(app, ScreenShareService.class));
        // Hands the service's binder to any bindService call for this component, so the manager's
        // bind reaches the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenShareService.class), binder);
        List<String> capture = new ArrayList<>();
        // Records the capture callbacks in order, so start and stop can be compared as one list.
        CapturerObserver observer = new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                capture.add("started " + success);
            }

            @Override
            public void onCapturerStopped() {
                capture.add("stopped");
            }
        };
        // What the system's screen-capture consent hands back.
        Intent consent = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        // The projection callback is left empty; only the observer's record is checked.
        ScreenShareManager manager = new ScreenShareManager(consent, new MediaProjection.Callback() { },
                SurfaceTextureHelper.create("capture"), app, observer);

        manager.startService(720, 1280, 320);
        // Idles the main looper so that pending work from the start has run before the observer's
        // record is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("started true"), capture);
        // Android 12 and later refuse a notification intent that names no mutability.
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertTrue((shadowOf(shown.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // While capture runs, the service holds a virtual display.
        assertNotNull(service.get().virtualDisplay);

        manager.stopService(app);
        // onUnbind is called by hand after stopService, and it must leave capture stopped and the
        // display released.
        service.get().onUnbind(new Intent(app, ScreenShareService.class));
        assertEquals(List.of("started true", "stopped"), capture);
        assertNull(service.get().virtualDisplay);
    }
}
