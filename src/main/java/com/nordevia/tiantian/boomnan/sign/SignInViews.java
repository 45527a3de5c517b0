/*
 * Draws a horizontal row of dots, one per label, joined by lines, with each label under its dot.
 * setSignInData supplies the labels and signInEvent the last signed position; both invalidate so
 * onDraw repaints, colouring every dot and incoming line up to signedIndex in the signed colour.
 * Labels should be set before signInEvent, since the index is clamped to the list size at that
 * moment.
 */
package com.nordevia.tiantian.boomnan.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven days of a sign-in streak as dots on a line with a label under each; the days up to
 * the signed index are filled.
 */
public class SignInViews extends View {
    /**
     * Fixed opaque ARGB colours for signed dots and lines, unsigned ones and the labels.
     */
    private static final int SIGNED = 0xFFFF7043, UNSIGNED = 0xFFDDDDDD, TEXT = 0xFF666666;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<String> labels = new ArrayList<>();
    /** The last signed day, 0-based; -1 when none. */
    private int signedIndex = -1;

    public SignInViews(Context context) {
        this(context, null);
    }

    public SignInViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignInData(List<String> data) {
        labels = data;
        invalidate();
    }

    /** Marks days 0 to index as signed; -1 marks none, an index past the last day marks all. */
    public void signInEvent(int index) {
        // The index is clamped to the last label: with 7 labels, 10 becomes 6; if called while the
        // list is empty it becomes -1, so nothing shows as signed.
        signedIndex = Math.min(index, labels.size() - 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = labels.size();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Each label gets an equal slot of the width, and the dot sits in the middle of its slot.
        float step = getWidth() / (float) count;
        float radius = 8 * density;
        float y = getHeight() / 3f;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < count; i++) {
            float x = step * i + step / 2;
            // The first dot has no line before it; each later line runs from the previous dot's
            // centre to this one and is coloured by whether this day is signed.
            if (i > 0) {
                paint.setColor(i <= signedIndex ? SIGNED : UNSIGNED);
                canvas.drawLine(x - step, y, x, y, paint);
            }
            paint.setColor(i <= signedIndex ? SIGNED : UNSIGNED);
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(TEXT);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // The label's baseline sits 16 dp below the bottom of the dot.
            canvas.drawText(labels.get(i), x, y + radius + 16 * density, paint);
        }
    }
}
