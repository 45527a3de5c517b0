package com.netease.nim.uikit.noticeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

/**
 * A {@link android.widget.ViewAnimator} that shows the views supplied by a
 * {@link RollingTextAdapter} one at a time and, once started, flips to the
 * next one periodically.
 *
 * @see ViewAnimator
 */
public class TextFlipper extends ViewAnimator {
    /**
     * Defaults in milliseconds; NoticeView overrides both.
     */
    private static final int DEFAULT_FLIP_INTERVAL = 3000;

    private static final int DEFAULT_FLIP_DURATION = 500;

    private RollingTextAdapter mAdapter;

    private OnItemClickListener mListener;

    private int mFlipInterval = DEFAULT_FLIP_INTERVAL;

    private int mFlipDuration = DEFAULT_FLIP_DURATION;

    private boolean mAutoStart = false;

    private boolean mVisible = false;

    private boolean mStarted = false;

    /**
     * The timer runs only while mVisible and mStarted are both true; mRunning records whether
     * mRollRunnable is currently posted.
     */
    private boolean mRunning = false;

    private int mCurItem = 0;

    /**
     * Row height in dp, applied to each row the next time the adapter is set.
     */
    private int mViewHeight = 50;

    private final Runnable mRollRunnable = new Runnable() {
        public void run() {

            // mCurItem wraps after the last child: with 3 children it goes 0, 1, 2, 0. The chain
            // stops once mRunning is false.
            if (mRunning) {
                // 切换到下一条，并安排下一次切换
                mCurItem = mCurItem == getChildCount() - 1 ? 0 : ++mCurItem;
                showNext();
                // Re-posts itself; removeCallbacks in updateRunning ends the chain.
                postDelayed(mRollRunnable, mFlipInterval);
            }
        }
    };

    private void start() {
        // An empty adapter returns before removeAllViews, so any existing rows stay.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }

        removeAllViews();
        LinearLayout.LayoutParams int_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dp2px(mViewHeight));

        View view;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            view = mAdapter.getView(i);

            addView(view, int_params);
            // The item listener must be set before the adapter. When present, it replaces any
            // click listener getView attached, and the tag carries the row index.
            if (mListener != null) {
                view.setTag(i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClick((Integer) v.getTag());
                    }
                });
            }
        }
    }

    /**
     * Converts dp to px
     */
    public int dp2px(float dp) {
        // use the screen density to to do the conversion
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public TextFlipper(Context context) {
        this(context, null);
    }

    public TextFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns whether this view flipper is configured to start flipping
     * through its children as soon as it is attached to a window.
     *
     * @return true if this view automatically calls {@link #startFlipping()},
     * false otherwise
     */
    public boolean isAutoStart() {
        return mAutoStart;
    }

    /**
     * Returns whether this view is currently flipping through its children.
     *
     * @return true if the flipper is active, false otherwise
     */
    public boolean isFlipping() {
        // Reports the requested state; the timer may still be paused while the window is hidden or
        // the view is detached.
        return mStarted;
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoStart) {
            // Automatically start when requested
            startFlipping();
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stop flipping the child views to avoid memory leak
        mVisible = false;

        // With mVisible false, running is false, so the pending roll callback is removed.
        updateRunning();
    }

    @Override public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Control a pending timer to cycle through child views
        mVisible = visibility == View.VISIBLE;
        // Hiding pauses the timer. Becoming visible again resumes it without in/out animation, but
        // only if flipping was started.
        updateRunning(false);
    }

    @Override public boolean postDelayed(Runnable action, long delayMillis) {
        return super.postDelayed(action, delayMillis);
    }

    @Override public void removeAllViews() {
        super.removeAllViews();
        // Keeps the roll counter pointing at the first child after the rows are rebuilt.
        mCurItem = 0;
    }

    /**
     * <p>Sets the adapter to manage the views to rolling.</p>
     *
     * @param adapter the adapter to use to rolling text
     */
    public void setAdapter(RollingTextAdapter adapter) {
        this.mAdapter = adapter;
        // Builds the rows right away but does not start the timer.
        start();
    }

    /**
     * Sets whether the ViewFlipper should automatically flip between children.
     * If set to true, a call to {@link #startFlipping()} will occur
     * automatically when the view is attached to a window.
     *
     * @param autoStart true to start automatically, false otherwise
     */
    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    public void setFlipDuration(int flipDuration) {
        mFlipDuration = flipDuration;
        // Both animations must already be set, since the duration is written onto them.
        getInAnimation().setDuration(mFlipDuration);
        getOutAnimation().setDuration(mFlipDuration);
    }

    /**
     * How long to wait before flipping to the next view
     *
     * @param milliseconds time in milliseconds
     */
    public void setFlipInterval(int milliseconds) {
        mFlipInterval = milliseconds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * <br/>
     * dp 为单位
     * <p/>
     */
    public TextFlipper setViewHeight(int viewHeight) {
        this.mViewHeight = viewHeight;
        return this;
    }

    /**
     * Internal method to start or stop the roll timer based
     * on {@link #mStarted} and {@link #mVisible} state.
     */
    private void updateRunning() {
        updateRunning(true);
    }

    /**
     * Shows only displayIndex and hides the rest. Out animations run only on children that were
     * visible, and an out-of-range index hides all of them.
     */
    public void showOnlyOneChild(int displayIndex, boolean beAnimation) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (i == displayIndex) {
                if (beAnimation && getInAnimation() != null) {
                    child.startAnimation(getInAnimation());
                }
                child.setVisibility(View.VISIBLE);
            } else {
                if (beAnimation && getOutAnimation() != null && child.getVisibility() == View.VISIBLE) {
                    child.startAnimation(getOutAnimation());
                } else if (child.getAnimation() == getInAnimation()) {
                    child.clearAnimation();
                }
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Start a timer to cycle through child views
     */
    public void startFlipping() {
        mStarted = true;
        // The first flip happens one mFlipInterval later, and only if the view is visible.
        updateRunning(false);
    }

    /**
     * No more flips
     */
    public void stopFlipping() {
        mStarted = false;
        updateRunning();
    }

    /**
     * Internal method to start or stop the roll timer based
     * on {@link #mStarted} and {@link #mVisible} state.
     *
     * @param changed whether the displayed child is shown with the in/out
     *                animations when the timer starts.
     */
    private void updateRunning(boolean changed) {
        boolean running = mVisible && mStarted;
        // Acting only on transitions keeps mRollRunnable from being posted twice.
        if (running != mRunning) {
            if (running) {
                showOnlyOneChild(getDisplayedChild(), changed);
                postDelayed(mRollRunnable, mFlipInterval);
            } else {
                removeCallbacks(mRollRunnable);
            }
            mRunning = running;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
