// Stand-in for jeasonlzy NineGridView's NineGridViewClickAdapter (obfuscated d.m.a.c.d): the pictures of
// a nine-grid; tapping one opens ImagePreviewActivity on it.
package d.m.a.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import d.m.a.a_2;

import java.io.Serializable;
import java.util.List;

public class d_2 {
    private final List<a_2> imageInfo;

    public d_2(Context context, List<a_2> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<a_2> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<a_2> imageInfo) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
