// Stand-in for cjt2325 CameraLibrary's JCameraView (com.cjt2325.cameralibrary.JCameraView) with the
// obfuscated members the app uses: a = camera machine, c = JCameraListener, d_4 / e = left / right
// button listeners, f = context, g = preview surface, i / j = switch camera / flash icons, k = bottom
// bar, o = screen proportion, z = error listener, d() = stopVideo, b(int) = resetState. A camera is a
// device, so the preview stays dark, a tap on the shutter hands the listener a generated picture
// the size of the view and a long press an empty recording in the save path.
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

import d.f.a.s.b_2;
import d.f.a.s.c_2;
import d.f.a.s.d_2;

public class JCameraView extends FrameLayout {
    public static final int TYPE_PICTURE = 0x001;
    public static final int TYPE_DEFAULT = 0x004;

    public d.f.a.t.c_2 a = new d.f.a.t.c_2();
    public d_2 c;
    public b_2 d_4;
    public b_2 e;
    public Context f;
    public VideoView g;
    public ImageView i;
    public ImageView j;
    public CaptureLayout k;
    public float o;
    public c_2 z;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        f = context;
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        int iconSize = (int) (40 * density);
        int margin = (int) (16 * density);

        g = new VideoView(context);
        addView(g, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        j = new ImageView(context);
        j.setImageResource(android.R.drawable.ic_menu_view);
        j.setContentDescription("Flash");
        LayoutParams flashParams = new LayoutParams(iconSize, iconSize, Gravity.TOP | Gravity.START);
        flashParams.setMargins(margin, margin, margin, margin);
        addView(j, flashParams);

        i = new ImageView(context);
        i.setImageResource(android.R.drawable.ic_menu_rotate);
        i.setContentDescription("Switch camera");
        LayoutParams switchParams = new LayoutParams(iconSize, iconSize, Gravity.TOP | Gravity.END);
        switchParams.setMargins(margin, margin, margin, margin);
        addView(i, switchParams);

        k = new CaptureLayout(context);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        barParams.bottomMargin = margin * 2;
        addView(k, barParams);

        k.e.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (k.e.canCapture() && c != null) {
                    c.captureSuccess(takePicture());
                }
            }
        });
        k.e.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (k.e.canRecord() && c != null) {
                    String video = recordVideo();
                    if (video != null) {
                        c.recordSuccess(video, takePicture());
                    }
                }
                return true;
            }
        });
        k.leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d_4 != null) {
                    d_4.onClick();
                }
            }
        });
        k.rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (e != null) {
                    e.onClick();
                }
            }
        });
    }

    /**
     * The recording a real camera would make, in the save path the app set (d.f.a.a_2.k). A camera is a device, so
     * the file is empty. Null when it cannot be written, as when the camera fails.
     */
    private String recordVideo() {
        File video = new File(d.f.a.a_2.c().k, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            video.getParentFile().mkdirs();
            return video.createNewFile() || video.exists() ? video.getPath() : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The picture a real camera would take: a frame the size of the preview. */
    private Bitmap takePicture() {
        int width = g.getWidth() > 0 ? g.getWidth() : 720;
        int height = g.getHeight() > 0 ? g.getHeight() : 1280;
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.DKGRAY);
        return picture;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > 0) {
            o = getMeasuredHeight() / (float) getMeasuredWidth();
        }
    }

    /** Stops a video that is playing back in the preview. */
    public void d() {
        g.stopPlayback();
    }

    /** Back to the preview: the bottom bar shows again and the camera stops previewing until restarted. */
    public void b(int type) {
        d.f.a.a_2.c().c = false;
        g.setVisibility(VISIBLE);
        k.setVisibility(VISIBLE);
    }
}
