// Stand-in for cjt2325 CameraLibrary's CaptureLayout: the bottom bar of the camera screen with the left
// button, the shutter button and the right button.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureLayout extends LinearLayout {
    public CaptureButton captureButton;
    final TextView leftButton;
    final TextView rightButton;

    public CaptureLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int buttonSize = (int) (80 * context.getResources().getDisplayMetrics().density);
        leftButton = sideButton(context, android.R.string.cancel);
        captureButton = new CaptureButton(context);
        rightButton = sideButton(context, android.R.string.ok);
        addView(leftButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(captureButton, new LayoutParams(buttonSize, buttonSize));
        addView(rightButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private static TextView sideButton(Context context, int textId) {
        // The side buttons are text labels with the platform cancel and OK strings, but the
        // library's custom left and right buttons are image views that take icons from the app.
        TextView button = new TextView(context);
        button.setText(textId);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
