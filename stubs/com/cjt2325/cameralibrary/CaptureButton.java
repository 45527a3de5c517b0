// Stand-in for cjt2325 CameraLibrary's CaptureButton: the round shutter button with its button state
// (0x101 picture only, 0x102 video only, 0x103 both). A tap takes a picture when pictures are allowed, a long
// press records a video when videos are.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CaptureButton extends android.view.View {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_BOTH = 0x103;

    public int buttonState = BUTTON_STATE_BOTH;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CaptureButton(Context context) {
        super(context);
        setContentDescription("Capture");
    }

    boolean canCapture() {
        return buttonState == BUTTON_STATE_ONLY_CAPTURE || buttonState == BUTTON_STATE_BOTH;
    }

    /** 0x102 video only, or both. */
    boolean canRecord() {
        return buttonState == 0x102 || buttonState == BUTTON_STATE_BOTH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only two still circles, but the library's button also grows when pressed and draws
        // a progress ring while recording.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * 0.75f, paint);
    }
}
