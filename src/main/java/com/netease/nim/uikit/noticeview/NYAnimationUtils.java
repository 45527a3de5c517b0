/*
 * Runs animations on Android views: a property-animator scroll, a keyframed side-to-side shake,
 * alpha fades that also switch visibility, and three Animation subclasses that resize a view by
 * rewriting its layout params on every frame. The resize classes record the view's starting size
 * in initialize(), which the framework calls before the first frame. applyTransformation then
 * interpolates from that size to the target. Their setters return this, so callers chain
 * with(...), setAnimationDuration(...) and animationListener(...) before launch(). The fade
 * overloads all funnel into the five-argument version.
 */
package com.netease.nim.uikit.noticeview;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.nordevia.tiantian.boomnan.R;

public final class NYAnimationUtils {

    /**
     *
     * @param y 滚动到的y坐标
     * @param view 要滚动的view
     */
    public static void scrollToPosition(final int y, View view) {

        // Uses a default duration of 300 ms.
        scrollToPosition(y, view, 300);
    }

    /**
     * 滚动到某个位置
     *
     * @param y 滚动到的y坐标
     * @param view 要滚动的view
     * @param duration  滚动时间
     */
    public static void scrollToPosition(final int y, View view, int duration) {
        // With a single value, ofInt animates from the view's current scrollY to y through
        // setScrollY. For example, it moves from 0 to 500 over the set's duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "scrollY", y);

        AnimatorSet animatorSet = new AnimatorSet();
        // A duration set on the AnimatorSet is applied to each child animator, replacing the
        // child's own.
        animatorSet.setDuration(duration);

        animatorSet.playTogether(objectAnimator);
        animatorSet.start();
    }

    /**
     * 实现抖动效果的动画
     * @param view view
     * @return ObjectAnimator
     */
    public static ObjectAnimator shake(View view) {
        Resources resources = view.getResources();
        // The swing amplitude comes from a dimension resource, converted to whole pixels.
        final int margin = resources.getDimensionPixelOffset(R.dimen.bubble_time_layout_margin_bottom);
        // The keyframes alternate between -margin and +margin at fractions 0.16 apart, from 0.10
        // to 0.90, then return to 0 at 1.0. Over 800 ms the view makes six swings of about 128 ms
        // each and ends where it started. The animator is returned unstarted, so the caller must
        // call start().
        return ObjectAnimator
                .ofPropertyValuesHolder(
                        view,
                        PropertyValuesHolder.ofKeyframe(
                                View.TRANSLATION_X,
                                Keyframe.ofFloat(0.f, 0.f),
                                Keyframe.ofFloat(.10f, -margin),
                                Keyframe.ofFloat(.26f, margin),
                                Keyframe.ofFloat(.42f, -margin),
                                Keyframe.ofFloat(.58f, margin),
                                Keyframe.ofFloat(.74f, -margin),
                                Keyframe.ofFloat(.90f, margin),
                                Keyframe.ofFloat(1.f, 0)
                        )
                )
                .setDuration(800);
    }

    /**
     * 显示和隐藏的动画
     *
     * @param view      动画应用到的view
     * @param animState 显示还是隐藏的状态
     * @param isNeed    是否隐藏或显示视图
     * @param duration  动画播放的时间
     */
    public static void showAndHiddenAnimation(final View view, final AnimationState animState, final boolean isNeed, long duration,
            final Animation.AnimationListener listener) {

        // If animState matches neither constant, both alphas stay 0 and the fade draws nothing.
        float fromAlpha = 0;
        float toAlpha = 0;

        if (animState == AnimationState.STATE_SHOW) {
            fromAlpha = 0.0f;
            toAlpha = 1.0f;
            if (isNeed) {
                // The view is made VISIBLE before the fade-in so that the fade can be seen. When
                // isNeed is false, the view's visibility is left as the caller set it.
                view.setVisibility(View.VISIBLE);
            }
        } else if (animState == AnimationState.STATE_HIDDEN) {
            fromAlpha = 1.0f;
            toAlpha = 0.0f;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        // Fill-after holds the final alpha, but clearAnimation() in onAnimationEnd drops it. The
        // visibility set above, or GONE set at the end of a hide, then stays as the lasting state.
        alphaAnimation.setFillAfter(true);
        // Each callback forwards to the caller's listener without a null check, so a listener is
        // required. The shorter overload supplies empty callbacks for this reason.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart(animation);
            }

            public void onAnimationRepeat(Animation animation) {
                listener.onAnimationRepeat(animation);
            }

            public void onAnimationEnd(Animation animation) {
                // A hidden view is switched to GONE only once its fade-out has played.
                if (isNeed && animState == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
                // GONE is set before the caller's onAnimationEnd runs, so the listener already
                // sees the final visibility.
                listener.onAnimationEnd(animation);
                view.clearAnimation();
            }
        });

        // The animation is attached with setAnimation, and start() sets its start time to the next
        // frame drawn, so the fade begins on the view's next draw.
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    /**
     * 显示或隐藏
     *
     * @param view 要应用的动画的view
     * @param animState 播放动画的方式
     * @param duration 动画时间
     */
    public static void showAndHiddenAnimation(View view, AnimationState animState, long duration,
            final Animation.AnimationListener listener) {

        // Passes isNeed as true, so visibility is always switched along with the fade.
        showAndHiddenAnimation(view, animState, true, duration, listener);
    }

    public static void showAndHiddenAnimation(View view, AnimationState animState, long duration) {
        // Empty callbacks satisfy the wrapper, which calls the listener unconditionally.
        showAndHiddenAnimation(view, animState, true, duration, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });
    }

    public static void startGroupViewAnimation(View view, Animation.AnimationListener listener) {
    }

    /**
     * 动画的状态
     */
    public enum AnimationState {
        /**
         * 显示与隐藏
         */
        STATE_SHOW, STATE_HIDDEN
    }

    public static final int ANIMATION_DEFAULT = 0;
    public static final int ANIMATION_DRAWER = 1;
    public static final int ANIMATION_SCALE = 2;
    public static final int ANIMATION_PULL = 3;

    /**
     * view height change animation
     */
    public static class ViewHeightChangeAnimation extends Animation {

        public View view;

        public int initialWidth;

        /**
         * Holds the height captured in initialize(). Frames interpolate from this value, so it
         * stays fixed for the whole run.
         */
        public int initialHeight;
        public int targetHeight;

        /**
         * Defaults to true, so every frame posts an invalidate unless hasInvalidate(false) is
         * chained.
         */
        public boolean hasInvalidate = true;

        public ViewHeightChangeAnimation(View v, int targetHeight) {
            this.view = v;
            this.targetHeight = targetHeight;
        }

        public static ViewHeightChangeAnimation with(View view, int targetHeight) {
            return new ViewHeightChangeAnimation(view, targetHeight);
        }

        public ViewHeightChangeAnimation animationListener(Animation.AnimationListener listener) {
            setAnimationListener(listener);
            return this;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The local variable shadows the field; it holds this frame's height while the field
            // keeps the start value. For example, going from 200 to 500 at interpolatedTime 0.5
            // gives 200 + (int)(300 * 0.5) = 350. The cast truncates toward zero.
            int initialHeight = this.initialHeight + (int) ((targetHeight - this.initialHeight) * interpolatedTime);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = initialHeight;
            // Width is forced to MATCH_PARENT on every frame, whatever the view's width was
            // before.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Setting the params requests a new layout, so the parent re-measures the view on each
            // frame.
            view.setLayoutParams(layoutParams);
            if(hasInvalidate) {
                view.postInvalidate();
            }
        }

        /**
         * 是否需要重新刷新（在持续的动画中，会自动调用刷新方法）
         * @param invalidate true 调用刷新
         */
        public ViewHeightChangeAnimation hasInvalidate(boolean invalidate) {
            hasInvalidate = invalidate;
            return this;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // The framework passes the view's current size here before the first frame, so the
            // height at launch time becomes the start of the interpolation.
            this.initialHeight = height;
            this.initialWidth = width;
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the framework that this animation changes the view's bounds,
            // not just how it is drawn.
            return true;
        }

        public ViewHeightChangeAnimation setAnimationDuration(long ms) {
            setDuration(ms);
            return this;
        }

        /**
         * startAnimation attaches the animation and invalidates the view. The surrounding
         * setAnimation and start() repeat the attachment and reset the start time to the next
         * frame.
         */
        public void launch() {
            view.setAnimation(this);
            view.startAnimation(this);
            start();
        }
    }
    /**
     * view width change animation
     */
    public static class ViewWidthChangeAnimation extends Animation {

        public View view;

        public int initialWidth;

        public int initialHeight;
        public int targetWidth;

        /**
         * The constructor is private, so instances come only from with().
         */
        private ViewWidthChangeAnimation(View v, int targetWidth) {
            this.view = v;
            this.targetWidth = targetWidth;
        }

        public static ViewWidthChangeAnimation with(View view, int targetWidth) {
            return new ViewWidthChangeAnimation(view, targetWidth);
        }

        public ViewWidthChangeAnimation animationListener(Animation.AnimationListener listener) {
            setAnimationListener(listener);
            return this;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Only the width is rewritten; the height in the params is left unchanged. For
            // example, going from 100 to 40 at 0.25 gives 100 + (int)(-60 * 0.25) = 85.
            // Invalidation here is unconditional.
            int initialWidth = this.initialWidth + (int) ((targetWidth - this.initialWidth) * interpolatedTime);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            layoutParams.width = initialWidth;
            view.setLayoutParams(layoutParams);
            view.postInvalidate();
        }


        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            // Records the view's current size as the starting point, just as the height animation
            // does.
            this.initialHeight = height;
            this.initialWidth = width;
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        public ViewWidthChangeAnimation setAnimationDuration(long ms) {
            setDuration(ms);
            return this;
        }

        public void launch() {
            view.setAnimation(this);
            view.startAnimation(this);
            start();
        }
    }

    /**
     * view weight change animation
     */
    public static class ViewWeightChangeAnimation extends Animation {

        public View view;

        public float initialWidth;

        public int initialHeight;
        public float targetWidth;

        private ViewWeightChangeAnimation(View v, float targetWidth) {
            this.view = v;
            this.targetWidth = targetWidth;
        }

        public static ViewWeightChangeAnimation with(View view, float targetWidth) {
            return new ViewWeightChangeAnimation(view, targetWidth);
        }

        public ViewWeightChangeAnimation animationListener(Animation.AnimationListener listener) {
            setAnimationListener(listener);
            return this;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The interpolated value runs from the view's current weight and is used as the layout weight.
            float initialWidth = this.initialWidth + (targetWidth - this.initialWidth) * interpolatedTime;

            // Each frame builds fresh LinearLayout params with WRAP_CONTENT width, MATCH_PARENT
            // height and the interpolated weight. Other settings held in the old params are not
            // carried over. The weight only has an effect when the parent lays children out by
            // weight.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, initialWidth);
            view.setLayoutParams(layoutParams);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            this.initialHeight = height;
            // The start weight is read from the existing params only when they are LinearLayout
            // params; otherwise the weight starts at 0. Because the value is a float there is no
            // truncation: going from 1 to 3 at 0.5 gives a weight of 2.0.
            this.initialWidth = view.getLayoutParams() instanceof LinearLayout.LayoutParams
                    ? ((LinearLayout.LayoutParams) view.getLayoutParams()).weight : 0;
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Declares that the bounds change, since the weight alters the width the parent allots
            // to the view.
            return true;
        }

        public ViewWeightChangeAnimation setAnimationDuration(long ms) {
            setDuration(ms);
            return this;
        }

        /**
         * Launches the same way as the other two classes: attach, start, then reset the start time
         * to the next frame.
         */
        public void launch() {
            view.setAnimation(this);
            view.startAnimation(this);
            start();
        }
    }
}
