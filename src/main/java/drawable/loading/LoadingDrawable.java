/*
 * Draws a spinning loading indicator of twelve capsule-shaped bars set around the centre like
 * clock spokes. An endless linear animator drives onAnimationUpdate, which stores a rotation angle
 * stepped to 30 degrees and invalidates the drawable. Then draw paints the bars turned by that
 * angle. start attaches this drawable as the update listener, and stop detaches it and cancels the
 * animator.
 */
package drawable.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingDrawable extends LoadingDrawableBase implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int currentHeight = 0;
    public int currentWidth = 0;
    public Path path = new Path();
    public int rotationAngle = 0;

    public LoadingDrawable() {
        // Values 30 to 3600 span about ten turns in 10 seconds. With a null interpolator the rise
        // is linear, so the spinner advances one 30-degree step about every 84 ms.
        this.animator = ValueAnimator.ofInt(30, 3600);
        this.animator.setDuration(10000L);
        this.animator.setInterpolator(null);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
    }

    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // For a 44-pixel-wide bound the radius is 2. The bar's end circles sit at x 34 and 42, so
        // the bar covers x 32 to 44 at mid height. Very small bounds keep a radius of at least 1.
        float radius = Math.max(1.0f, width / 22.0f);
        // The bar path is rebuilt only when the bounds size changes, so frames at the same size
        // reuse it.
        if (!(this.currentWidth == width && this.currentHeight == height)) {
            this.path.reset();
            this.path.addCircle(width - radius, height / 2.0f, radius, Path.Direction.CW);
            this.path.addRect(width - (5.0f * radius), (height / 2.0f) - radius, width - radius, (height / 2.0f) + radius, Path.Direction.CW);
            this.path.addCircle(width - (radius * 5.0f), height / 2.0f, radius, Path.Direction.CW);
            this.currentWidth = width;
            this.currentHeight = height;
        }
        canvas.save();
        // The saved canvas state is restored after the loop, which undoes the base rotation and
        // the twelve 30-degree turns.
        canvas.rotate(this.rotationAngle, width / 2.0f, height / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 and rises by 17 per bar, up to the opaque 255, giving the fading tail.
            this.paint.setAlpha(Math.min((i + 5) * 17, 255));
            canvas.rotate(30.0f, width / 2.0f, height / 2.0f);
            canvas.drawPath(this.path, this.paint);
        }
        canvas.restore();
    }

    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps the value down to a multiple of 30, so 47 gives 30 and 89 gives
        // 60. The bars jump from spoke to spoke instead of turning smoothly.
        this.rotationAngle = (((Integer) valueAnimator.getAnimatedValue()).intValue() / 30) * 30;
        invalidateSelf();
    }

    public void start() {
        if (!this.animator.isRunning()) {
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    public void stop() {
        if (this.animator.isRunning()) {
            // Removing the listeners lets a later start add this drawable again without it being
            // registered twice.
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }
}
