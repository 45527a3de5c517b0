/*
 * Shows a team's announcements as a banner that expands and collapses, with its rows rolling
 * through a TextFlipper. After setTeamCode, load takes the team from the cached provider or
 * fetches it, parses its announcement text into Announcement items, and initData animates the
 * banner open to 50dp before reporting onShow. initMarqueeTextView rebuilds the flipper's rows
 * through an adapter and starts timed flipping when auto flip is on and there is more than one
 * row. The flipper's in and out animation listeners track the shown index and stop or resume each
 * row's own roll. closeView animates the banner to zero height, hides it and clears the rows.
 */
package com.netease.nim.uikit.noticeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordevia.tiantian.boomnan.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播公告控件
 */

public class NoticeView extends LinearLayout {

    private Context mContext;

    /**
     * Wait, in milliseconds (2000), between a row finishing its enter animation and its marquee
     * starting to roll again.
     */
    private static final long NOTICE_SRCOLL_DELAY = 2 * 1000;
    private static final int NOTICE_TYPE_NORMAL = 0;
    private static final int NOTICE_TYPE_WARN = 1;

    /**
     * Root of the inflated layout. Its height is animated between 0 and 50dp to show or hide the
     * banner.
     */
    private View marqueeTextView;

    private TextFlipper viewFlipper;
    private ImageView imgNotice;
    private ImageView imgClose;

    private OnVisibilityChangeListener onVisibilityChangeListener;   //控件隐藏与显示时的监听

    /**
     * Read lazily by the adapter through getCount and getView, so setAnnounceItem refills this
     * same list instead of replacing it.
     */
    private List<Announcement> textArrays; //公告列表
    private MarqueeTextViewClickListener marqueeTextViewClickListener;

    /**
     * Index of the flipper child on screen, refreshed by the animation listeners and startFlipping
     * and returned by getPosition.
     */
    private int position;
    private int type = NOTICE_TYPE_NORMAL;

    private int textColor = Color.WHITE;

    private String mTeamCode = null;
    private String announce;

    /**
     * When false, initMarqueeTextView neither starts flipping nor starts the first row rolling.
     */
    private boolean canAutoFlip = true;

    /**
     * 设置是否自动翻转文字.
     *
     * @param canAutoFlip
     */
    public NoticeView setCanAutoFlip(boolean canAutoFlip) {
        this.canAutoFlip = canAutoFlip;
        return this;
    }

    public NoticeView(Context context) {
        super(context);
        this.mContext = context;
        initBasicView();
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initBasicView();
    }

    public static int dp2px(Context context, float dpVal) {
        // Rounds to the nearest pixel, e.g. 50dp at density 3.0 gives 150.5, truncated to 150.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    //初始化
    private boolean initData(List<Announcement> textArrays, int type) {
        // An empty list leaves the view as it is and returns false.
        if (textArrays.isEmpty()) {
            return false;
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        this.textArrays = textArrays;
        initMarqueeTextView();
        // Expands the root to 50dp over 300ms. Listeners get onShow only once the animation ends.
        NYAnimationUtils.ViewHeightChangeAnimation.with(marqueeTextView, dp2px(mContext, 50.0f)).animationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onVisibilityChangeListener != null) {
                    onVisibilityChangeListener.onShow();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }).setAnimationDuration(300).launch();
        return true;

    }

    private void initMarqueeTextView() {
        if (textArrays.size() == 0) {
            return;
        }

        // Stops any running flip and drops the old rows, so the isFlipping check in startFlipping
        // below begins a fresh cycle over the new rows.
        releaseResources();

        // setAdapter builds every row at once, calling getView for each index in order.
        viewFlipper.setAdapter(new RollingTextAdapter() {
            @Override
            public int getCount() {
                return textArrays.size();
            }

            @Override
            public View getView(int position) {
                MarqueeViewnew marqueeViewnew = new MarqueeViewnew(mContext);
                marqueeViewnew.setContent(textArrays.get(position).getTitle() + "：" + textArrays.get(position).getContent());
                marqueeViewnew.setTextSize(15);
                // Each row's view id equals its index in textArrays.
                marqueeViewnew.setId(position);
                marqueeViewnew.setTextColor(getResources().getColor(R.color.color_grey_555555));

                // Only the first row rolls straight away. Later rows start rolling from the
                // enter-animation listener set up in initBasicView.
                if (position == 0 && canAutoFlip && viewFlipper != null) {
                    marqueeViewnew.continueRoll();
                }

                // position is the adapter index, so clicks report the row's index in textArrays.
                marqueeViewnew.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (marqueeTextViewClickListener != null) {
                            marqueeTextViewClickListener.onTextClick(position);
                        }
                    }
                });

                return marqueeViewnew;
            }
        });

        if (canAutoFlip) {
            startFlipping();
        }

    }

    private void loadNotice() {
        // The cached team is used first; otherwise it is fetched asynchronously. A failed fetch or
        // a null result leaves the banner unchanged.
        Team team = NimUIKit.getTeamProvider().getTeamById(mTeamCode);
        if (team != null) {
            updateAnnounceInfo(team);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(mTeamCode, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateAnnounceInfo(result);
                    }
                }
            });
        }
    }

    private void setAnnounceItem() {
        // An empty announcement collapses and hides the banner.
        if (TextUtils.isEmpty(announce)) {
            closeView();
            return;
        }
        List<Announcement> announcements = AnnouncementHelper.getAnnouncements(mTeamCode, announce, 1);

        // A null or empty parse result returns early and keeps whatever rows were already shown.
        if (announcements == null || announcements.isEmpty()) {
            return;
        }

        if (textArrays == null) {
            textArrays = new ArrayList<>();
        }
        textArrays.clear();
        textArrays.addAll(announcements);
        initData(textArrays, 0);
    }

    private void updateAnnounceInfo(Team team) {
        if (team != null) {
            announce = team.getAnnouncement();
            setAnnounceItem();
        } else {
            ToastHelper.showToast(mContext, getResources().getString(R.string.team_not_exist));
        }

    }

    public void closeView() {
        // Collapses to 0 height over 200ms. Only after that does it hide the view, remove the rows
        // and report onDismiss.
        NYAnimationUtils.ViewHeightChangeAnimation.with(marqueeTextView, dp2px(mContext, 0.0f)).setAnimationDuration(200).animationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                releaseResources();
                if (onVisibilityChangeListener != null) {
                    onVisibilityChangeListener.onDismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }).launch();
        // onCloseClick fires right away, before the collapse animation has finished.
        if (marqueeTextViewClickListener != null) {
            marqueeTextViewClickListener.onCloseClick();
        }
    }

    /**
     * 获取当前展示的位置
     *
     * @return
     */
    public int getPosition() {
        return position;
    }

    /**
     * 初始化视图
     */
    public void initBasicView() {
        // Inflated without a parent and added at height 0, so the banner stays collapsed until
        // initData animates it open.
        marqueeTextView = LayoutInflater.from(mContext).inflate(R.layout.marquee_textview_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        addView(marqueeTextView, layoutParams);
        imgClose = marqueeTextView.findViewById(R.id.img_close);
        imgNotice = marqueeTextView.findViewById(R.id.img_notice);
        viewFlipper = marqueeTextView.findViewById(R.id.view_flipper);
        final Animation animEnter = AnimationUtils.loadAnimation(mContext, R.anim.bottom_enter_anim);
        final Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.top_exit_anim);

        // 设置轮播动画
        viewFlipper.setInAnimation(animEnter);
        viewFlipper.setOutAnimation(animOut);
        // A 10s wait between flips, with 1s animations. setFlipDuration sets the duration on the
        // current in and out animations, so it must come after they are set.
        viewFlipper.setFlipInterval(10000);
        viewFlipper.setFlipDuration(1000);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When the out animation starts, the flipper already reports the incoming child.
                // The outgoing row is therefore the one before it, wrapping around: with 3 rows
                // and 0 now shown, row 2 has its roll stopped.
                position = viewFlipper.getDisplayedChild();
                int curPosition = position - 1;
                if (curPosition < 0) {
                    curPosition = viewFlipper.getChildCount() - 1;
                }
                if (viewFlipper.getChildAt(curPosition) instanceof MarqueeViewnew) {
                    ((MarqueeViewnew) viewFlipper.getChildAt(curPosition)).stopRoll();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        animEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the incoming row is in place, its roll resumes after NOTICE_SRCOLL_DELAY.
                // The child count and type are checked again when the task runs, because the rows
                // may have been replaced in the meantime.
                position = viewFlipper.getDisplayedChild();

                // getHandler returns null while the view is detached. The catch then absorbs the
                // failure and that row does not resume rolling.
                try {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (viewFlipper != null && viewFlipper.getChildCount() > position && viewFlipper.getChildAt(position) instanceof MarqueeViewnew) {
                                ((MarqueeViewnew) viewFlipper.getChildAt(position)).continueRoll();
                            }

                        }
                    }, NOTICE_SRCOLL_DELAY);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 设置单击事件
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();


            }
        });
    }

    /**
     * Does nothing until setTeamCode has supplied a non-empty code.
     */
    public void load() {
        if (TextUtils.isEmpty(mTeamCode)) {
            return;
        }
        loadNotice();
    }

    /**
     * Release resources: stop flipping and remove the rolling views.
     */
    public void releaseResources() {
        // Also leaves flipping stopped, so a later startFlipping starts a new timer.
        if (marqueeTextView != null && viewFlipper != null) {
            viewFlipper.stopFlipping();
            viewFlipper.removeAllViews();
        }
    }

    /**
     * Set custom listener on MarqueeTextView's onClick event.
     */
    public NoticeView setClickListener(MarqueeTextViewClickListener clickListener) {
        this.marqueeTextViewClickListener = clickListener;
        return this;
    }

    public NoticeView setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
        return this;
    }

    public NoticeView setTeamCode(String code) {
        this.mTeamCode = code;
        return this;
    }

    /**
     * The timer starts only when more than one announcement is loaded. position is refreshed
     * either way.
     */
    public void startFlipping() {
        try {
            if (viewFlipper == null) {
                return;
            }
            if (!viewFlipper.isFlipping()) {
                if (textArrays != null && textArrays.size() > 1) {
                    viewFlipper.startFlipping();
                }
            }
            position = viewFlipper.getDisplayedChild();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the timer and every row's roll but keeps the rows, so startFlipping can resume with
     * them.
     */
    public void stopFlipping() {
        if (viewFlipper != null) {
            if (viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping();
            }
            for (int i = 0; i < viewFlipper.getChildCount(); i++) {
                if (viewFlipper.getChildAt(i) instanceof MarqueeViewnew) {
                    ((MarqueeViewnew) viewFlipper.getChildAt(i)).stopRoll();
                }
            }
        }
    }

    /**
     * Notified after the expand or collapse animation has finished.
     */
    public interface OnVisibilityChangeListener {
        void onShow();

        void onDismiss();
    }

    /**
     * onTextClick receives the row's index in textArrays. onCloseClick fires when closeView
     * begins.
     */
    public interface MarqueeTextViewClickListener {
        void onTextClick(int position);

        void onCloseClick();
    }
}
