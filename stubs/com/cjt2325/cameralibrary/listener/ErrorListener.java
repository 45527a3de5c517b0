// Stands in for cjt2325 CameraLibrary's com.cjt2325.cameralibrary.listener.ErrorListener (not served): the camera or
// the microphone could not be used.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
