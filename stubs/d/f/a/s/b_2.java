// Stand-in for cjt2325 CameraLibrary's ClickListener (obfuscated d.f.a.s.b): the camera screen's left or
// right button was pressed.
package d.f.a.s;

public interface b_2 {
    void onClick();
}
