/*
 * Draws one line of text that scrolls leftward, in place of the text TextView would draw. A worker
 * thread started by continueRoll lowers xLocation by speed every 17 ms and posts a redraw. onDraw
 * paints the string field at xLocation and appends more copies of content as it moves off.
 * setTextDistance turns the gap into trailing spaces and calls setContent, which builds string and
 * decides whether the content is wider than the view. The worker and UI threads share xLocation,
 * isRoll and thread, and setContent must get non-empty text before anything is drawn.
 */
package com.netease.nim.uikit.noticeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.nordevia.tiantian.boomnan.R;

public class MarqueeView extends AppCompatTextView implements Runnable {
    /**
     * The current scroll worker; run compares itself with this field, so replacing or clearing it
     * ends the old loop.
     */
    private Thread thread;
    /**
     * Pixels subtracted from xLocation on each 17 ms tick; at 2 that is about 118 pixels per
     * second.
     */
    private float speed = 2f;
    private int textColor = 0xFF000000;
    private String textSize = "12sp";
    private float startLocationDistance = 0f;//起始位置从左至右0---1
    private int textDistance1 = 36;
    /**
     * The gap in pixels, rounded down to a whole number of spaces.
     */
    private int textdistance;
    private String black_count = "";
    private boolean isResetLocation = true;//默认重新设置过要重置一次
    private boolean isCheckContentLength = true;//默认第一次进来播放
    private boolean isContentMax = false;//默认内容未超过view宽度
    private float oneBlack_width;// 一个空格占大小
    private float xLocation = 0;
    private float yLocation = 0;
    private boolean isRoll = false;
    /**
     * Copies of content that onDraw has appended to string since the last setContent.
     */
    private int repetCount = 0;
    /**
     * The text actually drawn: content repeated enough times to cover the view while it scrolls.
     */
    private String string;
    /**
     * Width of content plus the gap, the length of one scroll period.
     */
    private int contentWidth;

    private boolean resetInit = true;

    private TextPaint paint;
    private Rect rect;
    private float textHeight;
    private boolean bold;
    private String content = "";
    private boolean isDetach;


    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initattrs(attrs);
        initpaint();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Reports focus as granted without asking the framework for it.
        return true;
    }

    @Override
    public void invalidate() {
        // rect is still null while the superclass constructor runs, before initpaint creates it,
        // so this falls back to a full redraw.
        if (rect != null) {
            super.invalidate(rect);
        } else {
            super.invalidate();
        }
    }


    @SuppressLint("RestrictedApi")
    private void initattrs(AttributeSet attrs) {
        // 自定义属性转化
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.MarqueeView);
        //获取自定义属性
        textColor = array.getColor(R.styleable.MarqueeView_marqueeview_text_color, textColor);
        isResetLocation = array.getBoolean(R.styleable.MarqueeView_marqueeview_is_resetLocation, isResetLocation);
        speed = array.getFloat(R.styleable.MarqueeView_marqueeview_text_speed, speed);
        // When the attribute is absent this yields null, replacing the 12sp default, and
        // initTextSize then uses 12dp.
        textSize = array.getString(R.styleable.MarqueeView_marqueeview_text_size);
        textDistance1 = array.getInteger(R.styleable.MarqueeView_marqueeview_text_distance, textDistance1);
        startLocationDistance = array.getFloat(R.styleable.MarqueeView_marqueeview_text_startlocationdistance, startLocationDistance);
        array.recycle();
    }

    private void initpaint() {
        rect = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);//设置填充样式
        paint.setColor(textColor);//设置画笔颜色  必须设置 textColor

        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            paint.setTypeface(Typeface.DEFAULT);
        }
        //字体大小映射
        initTextSize();
    }

    /***
     * 初始化字体大小
     */
    private void initTextSize() {
        if (TextUtils.isEmpty(textSize)) {
            paint.setTextSize(dp2px(12));//默认值
        } else {
            // "23sp" becomes sp2px(23); a value with neither suffix leaves the paint's size
            // unchanged, and a non-numeric prefix makes Float.valueOf throw NumberFormatException.
            if (textSize.contains("sp")) {
                paint.setTextSize(sp2px(Float.valueOf(textSize.replace("sp", ""))));
            } else if (textSize.contains("dp")) {
                paint.setTextSize(dp2px(Float.valueOf(textSize.replace("dp", ""))));
            }
        }
    }

    /**
     * 从头开始播放跑马灯
     */
    public void resetRoll() {
        // Only marks the reset; a running thread keeps going, and the next onDraw moves xLocation
        // back to the start.
        resetInit = true;
        invalidate();
    }

    /**
     * 继续上次播放跑马灯
     */
    public void continueRoll() {
        // Does nothing while already rolling or while detached.
        if (!isRoll && !isDetach) {
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
            // isRoll is set and thread assigned before start(), so the new loop's first check sees
            // both.
            isRoll = true;
            invalidate();
            thread = new Thread(this);
            thread.start();
        }
    }


    @Override
    public void run() {
        // The loop ends once stopRoll clears isRoll, or once a later continueRoll has replaced
        // this thread. An interrupt only cuts the sleep short and the loop then re-checks both.
        while (isRoll && thread == Thread.currentThread() && !TextUtils.isEmpty(content)) {
            try {
                //根据屏幕帧数最大60   16-17ms重绘一次   58帧
                Thread.sleep(17);
                //根据速度改变每次重绘的文本位置
                xLocation -= speed;
                //内容未超过view宽度时结束滚动线程
                if (isCheckContentLength && !isContentMax) {
                    // Since isCheckContentLength stays true, this exits on the first tick when the
                    // content fits; isRoll stays true, so continueRoll starts nothing until
                    // stopRoll runs.
                    return;
                }
                postInvalidate();
            } catch (InterruptedException e) {
            }
        }
    }

    //设置颜色，调用invalidate()后就会改变了
    @Override
    public void setTextColor(int color) {
        // A value of 0 is ignored; only the paint changes, and TextView's own text color is left
        // as it was.
        if (color != 0) {
            this.textColor = color;
            paint.setColor(color);
        }
    }

    /***
     * 设置字体大小
     *
     * @param textSize 23sp   12sp   12dp
     */

    public void setmTextSize(String textSize) {
        if (!TextUtils.isEmpty(textSize)) {
            this.textSize = textSize;
            initTextSize();
            // Only contentWidth is remeasured; the gap spaces and the built string keep their
            // earlier sizes.
            contentWidth = (int) (getContentWidth(content) + textdistance);
        }
    }

    /***
     * 设置可自动跳转的播放内容
     * @param content 播放内容
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        this.content = content.endsWith(black_count) ? content : content + black_count;
        this.contentWidth = (int) (getContentWidth(this.content) + textdistance);
        repetCount = 0;
        float textWid = getContentWidth(this.content);
        if (textWid > getWidth() && getWidth() != 0) {
            // Copies needed to cover the view plus spare: width 1080 and contentWidth 400 give
            // 1080/400 + 2 = 4, and the loop appends 5 copies.
            int min = getWidth() / contentWidth + 2;
            string = "";
            for (int i = 0; i <= min; i++) {
                string = string + this.content;
            }
            isContentMax = true;
        } else {
            // Before layout the width is unknown, so the content counts as wider until onDraw
            // sets it again with the real width.
            isContentMax = getWidth() == 0;
            string = this.content;
        }
        if (isResetLocation) {
            // Only 0 and 0.5 set a start position; any other value keeps the current xLocation. At
            // 0.5 fitting text is centred: width 1000, no padding and text 300 give 500 - 150 =
            // 350.
            if (startLocationDistance == 0) {
                xLocation = 0;
            } else if (startLocationDistance == 0.5) {
                if (isContentMax) {
                    xLocation = 0;
                } else {
                    xLocation = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * startLocationDistance - (getContentWidth(this.content) / 2);
                }
            }
        }
    }

    /**
     * 测量文字高度
     *
     * @return 文字高度
     */
    private float getContentHeight() {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Half the font's top-to-bottom box; onDraw places the baseline half of this below the
        // centre, so a box of 40 puts it 10 pixels down.
        return Math.abs(fontMetrics.bottom - fontMetrics.top) / 2;
    }

    //测量文字宽度
    private float getContentWidth(String content) {
        if (content != null && content != "") {
            if (rect == null) {
                rect = new Rect();
            }
            // Besides giving the width, this overwrites rect, which invalidate uses, and refreshes
            // textHeight.
            paint.getTextBounds(content, 0, content.length(), rect);

            textHeight = getContentHeight();
            return rect.width();
        }
        return 0;
    }

    /**
     * 获取当前text字体中空格的宽度
     *
     * @return 字体中空格的宽度
     */
    private float getBlacktWidth() {
        // A space is measured as the difference between two inked strings, because getTextBounds
        // bounds only drawn pixels.
        float content_black = getContentWidth("en en");
        float content_en = getContentWidth("enen");
        return (content_black - content_en);
    }


    //绘制过程
    @Override
    public void onDraw(Canvas canvas) {
        long timeMillis = System.currentTimeMillis();
        //播放内容不为空
        if (contentWidth == 0) return;
        if (resetInit) {//重置参数
            // Rebuilds the spaces and re-runs setContent with the real view width, which sets
            // isContentMax and string.
            setTextDistance(textDistance1);
            resetInit = false;
            //判断startlocationDistance
            if (startLocationDistance < 0) {
                startLocationDistance = 0;
            } else if (startLocationDistance > 1) {
                startLocationDistance = 1;
            }
            if (startLocationDistance == 0) {
                xLocation = 0;
            } else if (startLocationDistance == 0.5) {
                if (isContentMax) {
                    xLocation = 0;
                } else {
                    xLocation = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * startLocationDistance - (getContentWidth(this.content) / 2);
                }
            }
        }
        if (xLocation < 0) {
            // Whole scroll periods passed: xLocation -850 with contentWidth 400 gives 2. Once this
            // reaches the number of copies appended, one more is added so text stays ahead of the
            // visible edge.
            int repet_Count = (int) (-xLocation / contentWidth);
            if (repet_Count >= repetCount && getWidth() > 0) {
                if (isContentMax) {
                    repetCount++;
                    string = string + this.content;
                }
            }
            // After more than ten appended copies, the scroll restarts from the beginning on the
            // first frame drawn past the tenth whole period, however many frames were skipped, so
            // the jump is no larger than the scroll since the last drawn frame. For example, with
            // speed 2 and contentWidth 400 that happens at -4000 when that frame is drawn.
            if (repetCount > 10) {
                resetInit = true;
                invalidate();
                return;
            }
            // Text that fits snaps back to its start after each move, so it stays still; with a
            // start value other than 0 or 0.5 it stays where it moved.
            if (!isContentMax) {
                if (startLocationDistance == 0) {
                    xLocation = 0;
                } else if (startLocationDistance == 0.5) {
                    xLocation = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * startLocationDistance - (getContentWidth(this.content) / 2);
                }
            }
        }

        //文字绘制
        if (string != null)
            canvas.drawText(string, xLocation, getHeight() / 2 + (textHeight / 2), paint);
    }

    /***
     * 设置文本间距   默认36
     * @param distance  单位dp
     */

    public void setTextDistance(int distance) {
        // 36dp at density 3 is 108 px; with a 9 px space count is 12, textdistance stays 108, and
        // the loop builds count + 1 = 13 spaces.
        this.oneBlack_width = getBlacktWidth();
        this.textdistance = dp2px(distance);
        //空格数量
        int count = (int) (textdistance / oneBlack_width);
        if (count == 0) count = 1;
        //整个播放内容文本距离
        textdistance = (int) (oneBlack_width * count);
        //空格文本
        black_count = "";
        for (int i = 0; i <= count; i++) {
            black_count += " ";
        }
        setContent(content);
   }

    public int dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for positive values: 12dp at density 2.625 is 31.5 + 0.5,
        // giving 32.
        return (int) (dp * scale + 0.5f);
    }

    public int sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, unlike the density used by dp2px.
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /***
     *  关闭跑马灯播放
     */
    public void stopRoll() {
        // Clearing isRoll and interrupting wakes a sleeping worker so it exits; xLocation is kept,
        // so continueRoll resumes from the same spot.
        isRoll = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }

    }

    @Override
    public void onAttachedToWindow() {
        // Attaching again does not restart scrolling; continueRoll must be called.
        isDetach = false;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        //解吸view
        //停止滚动
        stopRoll();
        // stopRoll runs first, and isDetach then blocks continueRoll until the view is attached
        // again.
        isDetach = true;
        super.onDetachedFromWindow();
    }

}
