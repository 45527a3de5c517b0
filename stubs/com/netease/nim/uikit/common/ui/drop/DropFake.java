// Stand-in for the NetEase IM UIKit DropFake: an unread badge (TextView) that can be dragged onto the DropCover.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class DropFake extends AppCompatTextView {

    public interface ITouchListener {
        void onDown();

        void onMove(float curX, float curY);

        void onUp();
    }

    private ITouchListener touchListener;

    public DropFake(Context context) {
        super(context);
    }

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(ITouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DropManager manager = DropManager.getInstance();
        if (!manager.isEnable() || getText().length() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!manager.isTouchable()) {
                    return true;
                }
                if (touchListener != null) {
                    touchListener.onDown();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                manager.down(this, getText().toString());
                return true;
            case MotionEvent.ACTION_MOVE:
                manager.getDropCover().move(event.getRawX(), event.getRawY());
                if (touchListener != null) {
                    touchListener.onMove(event.getRawX(), event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                manager.getDropCover().up();
                if (touchListener != null) {
                    touchListener.onUp();
                }
                return true;
            default:
                return true;
        }
    }
}
