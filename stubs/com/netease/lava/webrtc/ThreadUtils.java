// Stands in for the NERTC SDK's WebRTC com.netease.lava.webrtc.ThreadUtils (an RTC SDK that can't be had here).
package com.netease.lava.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /**
     * Runs the runnable on the handler's thread ahead of its queued work and waits for it, ignoring interrupts
     * until it is done (the interrupt flag is restored afterwards).
     */
    public static void invokeAtFrontUninterruptibly(Handler handler, final Runnable runnable) {
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        final RuntimeException[] failure = new RuntimeException[1];
        final CountDownLatch done = new CountDownLatch(1);
        handler.postAtFrontOfQueue(() -> {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                failure[0] = e;
            }
            done.countDown();
        });
        boolean interrupted = false;
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            // The caught exception is rethrown as it is in this stub, unlike WebRTC's ThreadUtils,
            // which wraps it in a new RuntimeException.
            throw failure[0];
        }
    }
}
