// Stand-in for the NetEase IM UIKit DropManager, written from its callers: holds the drop layer, the id of the badge
// being dragged (a RecentContact, or "0" / "1" for the tab badges) and the listener told when a drag ends.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.view.View;

public class DropManager {

    private static final DropManager instance = new DropManager();

    private DropCover dropCover;

    private DropCover.IDropCompletedListener listener;

    private Object currentId;

    private boolean touchable = true;

    private boolean enable = false;

    public static DropManager getInstance() {
        return instance;
    }

    public void init(Context context, DropCover dropCover, DropCover.IDropCompletedListener listener) {
        this.dropCover = dropCover;
        this.listener = listener;
        this.enable = true;
        this.touchable = true;
    }

    public void destroy() {
        dropCover = null;
        listener = null;
        currentId = null;
        enable = false;
    }

    public boolean isEnable() {
        return enable && dropCover != null;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setCurrentId(Object currentId) {
        this.currentId = currentId;
    }

    public DropCover getDropCover() {
        return dropCover;
    }

    public void down(View fakeView, String text) {
        if (!isEnable()) {
            return;
        }
        touchable = false;
        dropCover.down(fakeView, text);
    }

    void onDropCompleted(boolean explosive) {
        touchable = true;
        Object id = currentId;
        currentId = null;
        if (listener != null) {
            listener.onCompleted(id, explosive);
        }
    }
}
