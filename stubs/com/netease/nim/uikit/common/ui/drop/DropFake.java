// Stand-in for the NetEase IM UIKit DropFake: an unread badge (TextView) that can be dragged onto the DropCover; its
// tag is the id the DropManager's listener hears (a RecentContact, or "0" / "1" for the tab badges).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class DropFake extends AppCompatTextView {

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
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
                getParent().requestDisallowInterceptTouchEvent(true);
                manager.setCurrentId(getTag());
                manager.down(this, getText().toString());
                return true;
            case MotionEvent.ACTION_MOVE:
                manager.getDropCover().move(event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                manager.getDropCover().up();
                return true;
            default:
                return true;
        }
    }
}
