package app.scan.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.uuzuche.lib_zxing.view.ViewfinderView;

/**
 * Passes each candidate point from the decoder to the viewfinder, one point per callback.
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

    // 扫描区域UI
    public final ViewfinderView viewfinder;

    public ViewfinderResultCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    // 添加可疑点UI显示
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Every reported point is added; nothing in this class removes them.
        viewfinder.possibleResultPoints.add(point);
    }
}
