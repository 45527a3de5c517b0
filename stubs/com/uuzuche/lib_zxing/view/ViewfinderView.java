// Stand-in for yipianfengye lib_zxing's ViewfinderView (com.uuzuche.lib_zxing.view): dims the screen
// outside a centred square scan frame, outlines the frame and marks the candidate result points the
// decoder adds to possibleResultPoints until the next redraw.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 100L;

    public List<ResultPoint> possibleResultPoints = Collections.synchronizedList(new ArrayList<ResultPoint>());

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame is fixed here at three fifths of the shorter side, centred, whereas
        // lib_zxing's view asks its CameraManager for the framing rect; on a 1080×1920 view, side
        // is 648, left 216 and top 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);

        List<ResultPoint> points;
        synchronized (possibleResultPoints) {
            points = new ArrayList<>(possibleResultPoints);
            possibleResultPoints.clear();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        float radius = 3 * getResources().getDisplayMetrics().density;
        for (ResultPoint point : points) {
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), radius, paint);
        }
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
