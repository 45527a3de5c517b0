/*
 * Holds the anti-aliased fill paint that the loading drawable draws with. Alpha and colour filter
 * set on the drawable are applied to this shared paint, and the drawable always reports itself as
 * translucent.
 */
package drawable.loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class LoadingDrawableBase extends Drawable {
    public Paint paint = new Paint();

    public int getOpacity() {
        // Parts of the drawing are see-through.
        return PixelFormat.TRANSLUCENT;
    }

    public LoadingDrawableBase() {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-5592406);
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
