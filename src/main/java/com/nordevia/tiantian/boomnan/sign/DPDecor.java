/*
 * DatePicker2 calls drawDecorBG once for each marked day, before the ring and the number, with its
 * shared paint; as shown, the method draws nothing.
 */
package com.nordevia.tiantian.boomnan.sign;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the mark of a decorated day (see DPCManager.setDecorBG) behind its number; rect is the
 * day's cell.
 */
public class DPDecor {
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
    }
}
