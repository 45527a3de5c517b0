// Stands in for cjt2325 CameraLibrary's com.cjt2325.cameralibrary.state.CameraMachine (not served): state is its
// current state, whose start(holder, screenProp) starts the preview. A camera is a device, so starting only marks the
// shared CameraInterface as previewing.
package com.cjt2325.cameralibrary.state;

import android.view.SurfaceHolder;

import com.cjt2325.cameralibrary.CameraInterface;

public class CameraMachine {
    public State state = new State() {
        @Override
        public void start(SurfaceHolder holder, float screenProp) {
            CameraInterface.getInstance().isPreviewing = true;
        }
    };

    public interface State {
        void start(SurfaceHolder holder, float screenProp);
    }
}
