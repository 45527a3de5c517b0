// Stand-in for cjt2325 CameraLibrary's ErrorListener (obfuscated d.f.a.s.c): the camera or the
// microphone could not be used.
package d.f.a.s;

public interface c_2 {
    void onError();

    void AudioPermissionError();
}
