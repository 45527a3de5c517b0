/*
 * Runs a bound foreground service that mirrors the screen into a texture through a
 * MediaProjection. Binding posts a foreground notification and returns a local binder. The caller
 * then calls initialize with the permission result, callback, texture helper, context and
 * observer, and startCapture turns these into a projection plus a VirtualDisplay that draws into a
 * Surface built from the helper's SurfaceTexture. changeCaptureFormat rebuilds the display at a
 * new size on the helper's thread. Unbinding stops capture, releases the display, surface and
 * projection, and drops the foreground state, with isCaptureStarted tying start and stop together.
 */
package com.netease.lava.video.device.screencapture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Surface;

import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.CapturerObserver;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.ThreadUtils;

/**
 * 录屏服务
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenShareService extends Service {
    private static final String TAG = "ScreenShareService";
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "ScreenShareService";
    /**
     * One combined flag set, passed to createVirtualDisplay for every display this service makes.
     */
    private static final int DISPLAY_FLAGS =
            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION;

    public SurfaceTextureHelper surfaceTextureHelper;
    public CapturerObserver capturerObserver;
    /**
     * Set true only at the end of a successful startCapture and back to false at the end of
     * stopCapture, which checks it first and returns early when it is false.
     */
    private boolean isCaptureStarted = false;

    public Intent mediaProjectionPermissionResultData;
    public MediaProjection.Callback mediaProjectionCallback;

    /**
     * Last requested capture size and density; createVirtualDisplay reads them, so startCapture
     * and changeCaptureFormat store them before building a display.
     */
    private int width;
    private int height;
    private int densityDpi;

    public Context applicationContext;
    public MediaProjection mediaProjection;
    public MediaProjectionManager mediaProjectionManager;
    public VirtualDisplay virtualDisplay;
    /**
     * Surface wrapping the helper's SurfaceTexture that the current VirtualDisplay renders into;
     * it is replaced on each display rebuild.
     */
    private Surface surface;
    private ScreenShareNotification screenShareNotification;
    private ScreenShareBinder mScreenShareBinder = new ScreenShareBinder();

    public class ScreenShareBinder extends Binder {
        /**
         * Hands back the service object itself so the caller can invoke its methods directly; the
         * manager's instanceof check relies on receiving this local binder.
         */
        public ScreenShareService getService() {
            return ScreenShareService.this;
        }
    }

    public static void bindService(Context context, ServiceConnection conn) {
        // BIND_AUTO_CREATE creates the service if it is not running, so the first bind leads to
        // onBind and the foreground start.
        Intent intent = new Intent(context, ScreenShareService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private void createNotification() {
        screenShareNotification = new ScreenShareNotification() {
            @Override
            public Notification getNotification() {
                // Tapping the notification opens the app's own launch activity; FLAG_IMMUTABLE is
                // set from API 23 upward, and no flags are set below it.
                Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

                Notification.Builder builder = new Notification.Builder(getApplicationContext())
                        .setContentTitle(TAG)
                        .setContentIntent(pendingIntent)
                        .setContentText(TAG);

                // From API 26 a notification needs a channel; CHANNEL_ID matches the channel made
                // in createNotificationChannel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId(CHANNEL_ID);
                }

                return builder.build();
            }
        };
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26; re-creating the same channel ID on a later bind does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = TAG;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, TAG, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void unbindService(Context context, ServiceConnection conn) {
        context.unbindService(conn);
    }

    public void changeCaptureFormat(int width, int height, int densityDpi) {
        // There is no display to resize before startCapture succeeds or after stopCapture; in that
        // case the new size is not stored either.
        if (virtualDisplay == null) {
            Trace.i(TAG, "VirtualDisplay is null");
            return;
        }

        this.width = width;
        this.height = height;
        this.densityDpi = densityDpi;

        // invokeAtFrontUninterruptibly queues the task ahead of others on the helper's handler and
        // blocks the caller until it finishes, so when this method returns the new display already
        // exists.
        ThreadUtils.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                // Recreate the virtual display on the SurfaceTextureHelper thread.
                virtualDisplay.release();
                createVirtualDisplay();
            }
        });
    }

    public void initialize(Intent mediaProjectionPermissionResultData,
                           MediaProjection.Callback mediaProjectionCallback,
                           SurfaceTextureHelper surfaceTextureHelper,
                           Context applicationContext,
                           CapturerObserver capturerObserver) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.applicationContext = applicationContext;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Trace.i(TAG, "onBind ");

        // The foreground notification is posted on every bind, before the caller can start capture
        // through the returned binder.
        startForeground();
        return mScreenShareBinder;
    }

    @Override
    public void onDestroy() {
        Trace.i(TAG, "onDestroy");

        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Trace.i(TAG, "onUnbind");

        // stopCapture does nothing when capture never started; stopForeground(true) also removes
        // the notification.
        stopCapture();
        stopForeground(true);

        return super.onUnbind(intent);
    }

    public void startCapture(final int width, final int height, final int densityDpi) {
        // Stored first so that createVirtualDisplay, called below, builds the display at this
        // size.
        this.width = width;
        this.height = height;
        this.densityDpi = densityDpi;

        // Any failure leaves isCaptureStarted false and skips onCapturerStarted. Observers then
        // see no start, and stopCapture returns early, so the failure itself stops the projection.
        try {
            mediaProjectionManager =
                    (MediaProjectionManager) applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // RESULT_OK plus the stored permission result intent yields the projection, so
            // initialize must already have supplied that intent.
            mediaProjection = mediaProjectionManager.getMediaProjection(
                    Activity.RESULT_OK, mediaProjectionPermissionResultData);

            // Let MediaProjection callback use the SurfaceTextureHelper thread.
            mediaProjection.registerCallback(mediaProjectionCallback, surfaceTextureHelper.getHandler());

            createVirtualDisplay();
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaProjection != null) {
                mediaProjection.unregisterCallback(mediaProjectionCallback);
                mediaProjection.stop();
                mediaProjection = null;
            }
            return;
        }

        // The observer hears about the start only after the display exists.
        capturerObserver.onCapturerStarted(true);
        isCaptureStarted = true;
    }

    public void stopCapture() {
        if (!isCaptureStarted) {
            Trace.w(TAG, "ScreenShare Capture is not started!");
            return;
        }

        surfaceTextureHelper = null;
        if (capturerObserver != null) {
            capturerObserver.onCapturerStopped();
        }

        // The display is released before its surface and the projection is released last, each
        // reference being nulled; any exception is logged, and isCaptureStarted is still reset
        // below.
        try {
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (mediaProjection != null) {
                // Unregister the callback before stopping the projection.
                mediaProjection.unregisterCallback(mediaProjectionCallback);
                mediaProjection.stop();
                mediaProjection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isCaptureStarted = false;
    }

    private void createVirtualDisplay() {
        // Setting the texture size first makes the SurfaceTexture buffers match the display's
        // width and height.
        surfaceTextureHelper.setTextureSize(width, height);
        // The surface of the display being replaced is released before the new one is made.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(surfaceTextureHelper.getSurfaceTexture());
        // The display mirrors at the stored densityDpi and is created with no display callback and
        // no handler.
        virtualDisplay = mediaProjection.createVirtualDisplay("ALVOLIA_ScreenCapture", width, height, densityDpi,
                DISPLAY_FLAGS, surface, null, null);
    }

    private void startForeground() {
        createNotificationChannel();
        createNotification();
        int sdkVer = Build.VERSION.SDK_INT;
        // From API 29 the service declares the media projection foreground type; an
        // IllegalArgumentException from that call leads to the plain start in the catch block.
        if (sdkVer >= Build.VERSION_CODES.Q) {
            Trace.i(TAG, "sdkVer:" + sdkVer + " using FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION");

            try {
                startForeground(NOTIFICATION_ID, screenShareNotification.getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();

                // Fall back to a foreground start without the media projection type.
                stopForeground(true);
                startForeground(NOTIFICATION_ID, screenShareNotification.getNotification());
            }
        } else
            startForeground(NOTIFICATION_ID, screenShareNotification.getNotification());
    }
}
