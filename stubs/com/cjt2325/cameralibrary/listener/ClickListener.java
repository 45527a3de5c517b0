// Stands in for cjt2325 CameraLibrary's com.cjt2325.cameralibrary.listener.ClickListener (not served): the camera
// screen's left or right button was pressed.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
