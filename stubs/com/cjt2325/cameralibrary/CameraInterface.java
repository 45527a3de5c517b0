// Stands in for cjt2325 CameraLibrary's com.cjt2325.cameralibrary.CameraInterface (not served): the shared camera state
// getInstance() returns. A camera is a device, so this only keeps what the app sets and reads: whether it is
// previewing, the sensor manager, the accelerometer listener turning the switch-camera and flash icons upright, the
// selected camera id, the display angle, the video save path, the media quality and the error listener.
package com.cjt2325.cameralibrary;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.listener.ErrorListener;

public class CameraInterface {
    private static CameraInterface instance;

    public boolean isPreviewing;
    public SensorManager sensorManager;
    public ImageView switchView;
    public ImageView flashLamp;
    public int selectedCamera;
    public int cameraAngle;
    public String saveVideoPath;
    public int mediaQuality;
    public ErrorListener errorListener;

    public SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            float rotation;
            if (Math.abs(x) > Math.abs(y)) {
                rotation = x > 0 ? 90 : 270;
            } else {
                rotation = y > 0 ? 0 : 180;
            }
            if (switchView != null) {
                switchView.setRotation(rotation);
            }
            if (flashLamp != null) {
                flashLamp.setRotation(rotation);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }
}
