// Stands in for the NERTC SDK's WebRTC com.netease.lava.webrtc.SurfaceTextureHelper (an RTC SDK that can't be had
// here): a SurfaceTexture that frames are drawn into, and the thread that owns it.
package com.netease.lava.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final Handler handler;
    private final SurfaceTexture surfaceTexture;

    private SurfaceTextureHelper(Handler handler) {
        this.handler = handler;
        // Detached from any GL context: a producer can fill it before a consumer attaches.
        this.surfaceTexture = new SurfaceTexture(false);
    }

    /**
     * Takes no EGL context and attaches no OES texture, unlike WebRTC's create, which builds a GL
     * texture on this thread; it also lacks frame listening and dispose.
     */
    public static SurfaceTextureHelper create(String threadName) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new SurfaceTextureHelper(new Handler(thread.getLooper()));
    }

    public Handler getHandler() {
        return handler;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setTextureSize(int width, int height) {
        surfaceTexture.setDefaultBufferSize(width, height);
    }
}
