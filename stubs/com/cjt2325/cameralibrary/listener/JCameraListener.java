// Stands in for cjt2325 CameraLibrary's com.cjt2325.cameralibrary.listener.JCameraListener (not served): a picture was
// taken or a video recorded.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
