// Stand-in for cjt2325 CameraLibrary's JCameraListener (obfuscated d.f.a.s.d): a picture was taken or a
// video recorded.
package d.f.a.s;

import android.graphics.Bitmap;

public interface d_2 {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
