// Stands in for cjt2325 CameraLibrary's com.cjt2325.cameralibrary.JCameraView (not served) with the members the app
// uses: the camera machine, the JCameraListener, the left and right button listeners, the context, the preview
// surface, the switch camera and flash icons, the bottom bar, the screen proportion and the error listener, stopVideo()
// and resetState(int). A camera is a device, so the preview stays dark, a tap on the shutter hands the listener a
// generated picture the size of the view and a long press an empty recording in the save path.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.state.CameraMachine;

public class JCameraView extends FrameLayout {
    public static final int TYPE_PICTURE = 0x001;
    public static final int TYPE_DEFAULT = 0x004;

    public CameraMachine machine = new CameraMachine();
    public JCameraListener jCameraListener;
    public ClickListener leftClickListener;
    public ClickListener rightClickListener;
    public Context context;
    public VideoView videoView;
    public ImageView switchCamera;
    public ImageView flashLamp;
    public CaptureLayout captureLayout;
    public float screenProp;
    public ErrorListener errorListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (40 * density);
        int margin = (int) (16 * density);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        flashLamp = new ImageView(context);
        flashLamp.setImageResource(android.R.drawable.ic_menu_view);
        flashLamp.setContentDescription("Flash");
        LayoutParams flashParams = new LayoutParams(iconSize, iconSize, Gravity.TOP | Gravity.START);
        flashParams.setMargins(margin, margin, margin, margin);
        addView(flashLamp, flashParams);

        switchCamera = new ImageView(context);
        switchCamera.setImageResource(android.R.drawable.ic_menu_rotate);
        switchCamera.setContentDescription("Switch camera");
        LayoutParams switchParams = new LayoutParams(iconSize, iconSize, Gravity.TOP | Gravity.END);
        switchParams.setMargins(margin, margin, margin, margin);
        addView(switchCamera, switchParams);

        captureLayout = new CaptureLayout(context);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        barParams.bottomMargin = margin * 2;
        addView(captureLayout, barParams);

        captureLayout.captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captureLayout.captureButton.canCapture() && jCameraListener != null) {
                    // The listener gets the picture as soon as the shutter is tapped, but the
                    // library first shows the shot and calls captureSuccess only after the confirm
                    // button is pressed.
                    jCameraListener.captureSuccess(takePicture());
                }
            }
        });
        captureLayout.captureButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (captureLayout.captureButton.canRecord() && jCameraListener != null) {
                    String video = recordVideo();
                    if (video != null) {
                        // The recording is reported the moment the long press fires, but in the
                        // library recording runs while the button is held and recordSuccess waits
                        // for the confirm button.
                        jCameraListener.recordSuccess(video, takePicture());
                    }
                }
                return true;
            }
        });
        captureLayout.leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        captureLayout.rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });
    }

    /**
     * The recording a real camera would make, in the save path the app set (CameraInterface.saveVideoPath). A camera is
     * a device, so the file is empty. Null when it cannot be written, as when the camera fails.
     */
    private String recordVideo() {
        File video = new File(CameraInterface.getInstance().saveVideoPath,
                "video_" + System.currentTimeMillis() + ".mp4");
        try {
            video.getParentFile().mkdirs();
            return video.createNewFile() || video.exists() ? video.getPath() : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The picture a real camera would take: a frame the size of the preview. */
    private Bitmap takePicture() {
        int width = videoView.getWidth() > 0 ? videoView.getWidth() : 720;
        int height = videoView.getHeight() > 0 ? videoView.getHeight() : 1280;
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.DKGRAY);
        return picture;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > 0) {
            screenProp = getMeasuredHeight() / (float) getMeasuredWidth();
        }
    }

    /** Stops a video that is playing back in the preview. */
    public void stopVideo() {
        videoView.stopPlayback();
    }

    /** Back to the preview: the bottom bar shows again and the camera stops previewing until restarted. */
    public void resetState(int type) {
        // The type is ignored here, but the library's resetState acts on it, for example dropping
        // the shown picture or stopping playback and restarting the preview.
        CameraInterface.getInstance().isPreviewing = false;
        videoView.setVisibility(VISIBLE);
        captureLayout.setVisibility(VISIBLE);
    }
}
