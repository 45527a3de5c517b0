/*
 * Starts and drives screen capture through a bound ScreenShareService. The constructor stores the
 * projection permission result, the projection callback, the texture helper, the context and the
 * frame observer. startService binds the service and, once the binder arrives, hands those five
 * objects to it and starts capture at the requested size. changeCaptureFormat forwards new
 * dimensions to the connected service, and stopService unbinds, which makes the service stop
 * capture in its own unbind handling.
 */
package com.netease.lava.video.device.screencapture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.os.IBinder;

import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.CapturerObserver;
import com.netease.lava.webrtc.SurfaceTextureHelper;

public class ScreenShareManager {
    private final String TAG = "ScreenShareManager";

    public Intent mediaProjectionPermissionResultData;
    public MediaProjection.Callback mediaProjectionCallback;
    public SurfaceTextureHelper surfaceTextureHelper;
    public Context applicationContext;
    public CapturerObserver capturerObserver;

    public ScreenShareService mScreenShareService;
    public ServiceConnection mServiceConnection;

    public ScreenShareManager(Intent mediaProjectionPermissionResultData,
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


    /**
     * Binding is asynchronous, so capture begins only later in onServiceConnected; until then
     * mScreenShareService stays null and changeCaptureFormat only logs an error.
     */
    public void startService(final int width, final int height, final int densityDpi) {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A binder of any other type is ignored, so capture never starts.
                if (service instanceof ScreenShareService.ScreenShareBinder) {
                    mScreenShareService = ((ScreenShareService.ScreenShareBinder) service).getService();
                    // initialize must run before startCapture, because startCapture reads the
                    // permission data, callback and texture helper that it stores.
                    mScreenShareService.initialize(
                            mediaProjectionPermissionResultData,
                            mediaProjectionCallback,
                            surfaceTextureHelper,
                            applicationContext,
                            capturerObserver);
                    mScreenShareService.startCapture(width, height, densityDpi);

                    Trace.i(TAG, "onServiceConnect");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (mScreenShareService != null) {
                    mScreenShareService.stopCapture();
                    mScreenShareService = null;
                    Trace.i(TAG, "onServiceDisconnected");
                }
            }
        };
        ScreenShareService.bindService(applicationContext, mServiceConnection);
    }


    public void stopService(Context context) {
        // Guards against a stop before any startService call, when there is no connection to
        // unbind.
        if (mServiceConnection != null) {
            ScreenShareService.unbindService(context, mServiceConnection);
        }
    }

    public void changeCaptureFormat(int width, int height, int densityDpi) {
        if (mScreenShareService == null) {
            Trace.e(TAG, "ScreenShareService not created");
            return;
        }

        mScreenShareService.changeCaptureFormat(width, height, densityDpi);
    }
}
