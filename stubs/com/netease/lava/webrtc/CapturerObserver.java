// Stands in for the NERTC SDK's WebRTC capturer observer com.netease.lava.webrtc.CapturerObserver (the RTC engine
// that receives captured frames, which can't be had here).
package com.netease.lava.webrtc;

/**
 * Only start and stop are declared; WebRTC's CapturerObserver also has onFrameCaptured, which
 * receives each frame.
 */
public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
