package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjt2325.cameralibrary.CameraInterface;
import com.cjt2325.cameralibrary.CaptureButton;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.state.CameraMachine;
import com.cjt2325.cameralibrary.util.CameraParamUtil;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class FriendCameraActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    public JCameraView jCameraView;

    @Override
    public void initView() {
        // Immersive sticky full screen: the status and navigation bars stay hidden and show only
        // briefly after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        initCamera();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_friend_camera;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("CJT", "JCameraView onPause");
        jCameraView.stopVideo();
        jCameraView.resetState(JCameraView.TYPE_PICTURE);
        CameraInterface.getInstance().isPreviewing = false;
        //注销传感器监听
        CameraInterface camera = CameraInterface.getInstance();
        Context context = jCameraView.context;
        if (camera.sensorManager == null) {
            camera.sensorManager = (SensorManager) context.getSystemService("sensor");
        }
        // Stops sensor updates while paused, using the same cached manager and listener that
        // onResume registered.
        camera.sensorManager.unregisterListener(camera.sensorEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("CJT", "JCameraView onResume");
        jCameraView.resetState(JCameraView.TYPE_DEFAULT);
        //注册传感器监听
        CameraInterface camera = CameraInterface.getInstance();
        Context context = jCameraView.context;
        // The SensorManager is cached on the object returned by getInstance(), so onResume and onPause use
        // one instance.
        if (camera.sensorManager == null) {
            camera.sensorManager = (SensorManager) context.getSystemService("sensor");
        }
        SensorManager sensorManager = camera.sensorManager;
        // Registers sensorEventListener for the accelerometer (sensor type 1) at the normal rate. onPause
        // must unregister this same listener object.
        sensorManager.registerListener(camera.sensorEventListener, sensorManager.getDefaultSensor(1), 3);
        CameraInterface cameraForIcons = CameraInterface.getInstance();
        ImageView firstIcon = jCameraView.switchCamera;
        ImageView secondIcon = jCameraView.flashLamp;
        // The icon views are handed over again on every resume, before the display angle below is
        // computed.
        cameraForIcons.switchView = firstIcon;
        cameraForIcons.flashLamp = secondIcon;
        if (firstIcon != null) {
            //根据屏幕方向计算相机显示角度
            CameraParamUtil.getInstance();
            Context iconContext = firstIcon.getContext();
            int cameraId = cameraForIcons.selectedCamera;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int rotation = ((WindowManager) iconContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            int degrees = 0;
            // Display rotation codes 0 to 3 stand for 0, 90, 180 and 270 degrees. Any other value
            // leaves degrees at 0.
            if (rotation != Surface.ROTATION_0) {
                if (rotation != Surface.ROTATION_90) {
                    if (rotation != Surface.ROTATION_180) {
                        if (rotation == Surface.ROTATION_270) {
                            degrees = 270;
                        }
                    } else {
                        degrees = 180;
                    }
                } else {
                    degrees = 90;
                }
            }
            // Mirror the angle for the front camera (facing 1) but not for the back one. For
            // example, a front sensor at 270 with the display at 90 gives (360 - 360 % 360) % 360
            // = 0. A back sensor at 90 with the display at 0 gives (90 - 0 + 360) % 360 = 90.
            cameraForIcons.cameraAngle = info.facing == 1
                    ? (360 - (info.orientation + degrees) % 360) % 360
                    : (info.orientation - degrees + 360) % 360;
        }
        CameraMachine previewState = jCameraView.machine;
        SurfaceHolder holder = jCameraView.videoView.getHolder();
        float ratio = jCameraView.screenProp;
        previewState.state.start(holder, ratio);
    }

    /**
     * 创建相机
     */
    private void initCamera() {
        //设置视频保存路径
        String savePath = Environment.getExternalStorageDirectory().getPath() +
                File.separator + "JCamera";
        // Recordings go under JCamera on external storage. The folder is created if it does not
        // exist yet.
        CameraInterface.getInstance().saveVideoPath = savePath;
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //设置只能录像或只能拍照或两种都可以
        jCameraView.captureLayout.captureButton.buttonState = CaptureButton.BUTTON_STATE_BOTH;
        //设置视频质量
        CameraInterface.getInstance().mediaQuality = 1600000;
        //设置回调监听
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void AudioPermissionError() {
                Log.e("CJT", "AudioPermissionError");
            }

            @Override
            public void onError() {
                Log.e("CJT", "open camera error");

            }
        };
        // The same listener is given to the view and to the object from getInstance(), so camera and audio
        // errors from either one are only logged.
        jCameraView.errorListener = errorListener;
        CameraInterface.getInstance().errorListener = errorListener;
        //JCameraView监听
        jCameraView.jCameraListener = new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                Log.e("JCameraView", "bitmap = " + bitmap.getWidth());
                File file = com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                ArrayList<String> list = new ArrayList<>();
                list.add(file.getAbsolutePath());
                PublishImageActivity.start(FriendCameraActivity.this, list);
                // Finish here so that going back from the publish screen skips the camera.
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Log.e("CJT", "url = " + url);
                PublishVideoActivity.start(FriendCameraActivity.this, url);
                finish();
            }
        };

        //左边按钮监听
        jCameraView.leftClickListener = new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        };
        //右边按钮监听
        jCameraView.rightClickListener = new ClickListener() {
            @Override
            public void onClick() {
                Toast.makeText(FriendCameraActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Opens the camera screen. It finishes itself after a capture, a recording or the left button.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FriendCameraActivity.class);
        context.startActivity(starter);
    }
}
