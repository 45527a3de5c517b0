// Stand-in for the NetEase IM UIKit DropCover, written from its callers: the full-screen layer on which an unread
// badge is dragged. Let go far enough from where it started, the badge "explodes" (the unread is to be cleared);
// else it snaps back. Either way the DropManager's listener hears of it with the current id.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DropCover extends View {

    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean dragging = false;

    private float startX, startY, curX, curY, radius;

    private String text = "";

    public DropCover(Context context) {
        this(context, null);
    }

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        setVisibility(GONE);
    }

    /** starts a drag of the badge view showing text */
    public void down(View fakeView, String text) {
        int[] badge = new int[2];
        int[] cover = new int[2];
        fakeView.getLocationOnScreen(badge);
        getLocationOnScreen(cover);
        startX = badge[0] - cover[0] + fakeView.getWidth() / 2f;
        startY = badge[1] - cover[1] + fakeView.getHeight() / 2f;
        curX = startX;
        curY = startY;
        radius = Math.max(fakeView.getWidth(), fakeView.getHeight()) / 2f;
        this.text = text == null ? "" : text;
        dragging = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** the finger moved to this screen position */
    public void move(float rawX, float rawY) {
        int[] cover = new int[2];
        getLocationOnScreen(cover);
        curX = rawX - cover[0];
        curY = rawY - cover[1];
        invalidate();
    }

    /** the finger left: explosive when dragged further than the break distance */
    public void up() {
        if (!dragging) {
            return;
        }
        dragging = false;
        boolean explosive = distance() > breakDistance();
        setVisibility(GONE);
        DropManager.getInstance().onDropCompleted(explosive);
    }

    private float distance() {
        return (float) Math.hypot(curX - startX, curY - startY);
    }

    private float breakDistance() {
        return 80 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!dragging) {
            return;
        }
        float r = Math.max(radius, 8 * getResources().getDisplayMetrics().density);
        canvas.drawCircle(curX, curY, r, circlePaint);
        canvas.drawText(text, curX, curY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
