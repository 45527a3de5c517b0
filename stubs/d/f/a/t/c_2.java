// Stand-in for cjt2325 CameraLibrary's CameraMachine (obfuscated d.f.a.t.c): b is its current state,
// whose a(holder, screenProp) starts the preview. A camera is a device, so starting only marks the
// shared camera (d.f.a.a_2) as previewing.
package d.f.a.t;

import android.view.SurfaceHolder;

public class c_2 {
    public State b = new State() {
        @Override
        public void a(SurfaceHolder holder, float screenProp) {
            d.f.a.a_2.c().c = true;
        }
    };

    public interface State {
        void a(SurfaceHolder holder, float screenProp);
    }
}
