// Stand-in for cjt2325 CameraLibrary's CameraInterface (obfuscated d.f.a.a): the shared camera state c()
// returns. A camera is a device, so this only keeps what the app sets and reads: c = previewing,
// z = sensor manager, A = accelerometer listener turning the icons o and p upright, d_4 = selected camera
// id, t = display angle, k = video save path, y = media quality, n = error listener.
package d.f.a;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import d.f.a.s.c_2;

public class a_2 {
    private static a_2 instance;

    public boolean c;
    public SensorManager z;
    public ImageView o;
    public ImageView p;
    public int d_4;
    public int t;
    public String k;
    public int y;
    public c_2 n;

    public SensorEventListener A = new SensorEventListener() {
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
            if (o != null) {
                o.setRotation(rotation);
            }
            if (p != null) {
                p.setRotation(rotation);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static synchronized a_2 c() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
