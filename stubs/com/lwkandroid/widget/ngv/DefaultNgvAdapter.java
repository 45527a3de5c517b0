// Stand-in for LwkCoder NineGridView (com.lwkandroid.widget.ngv.DefaultNgvAdapter): the pictures of an
// editable grid, at most maxCount, loaded through an INgvImageLoader; in edit mode a plus cell adds
// pictures and each picture's delete mark removes it, and the listener is told of each.
package com.lwkandroid.widget.ngv;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class DefaultNgvAdapter<D> {
    private final int maxCount;
    private final INgvImageLoader<D> imageLoader;
    private final List<D> dataList = new ArrayList<>();
    private OnChildClickedListener<D> listener;
    private NineGridView gridView;

    public DefaultNgvAdapter(int maxCount, INgvImageLoader<D> imageLoader) {
        this.maxCount = maxCount;
        this.imageLoader = imageLoader;
    }

    public void setOnChildClickListener(OnChildClickedListener<D> listener) {
        this.listener = listener;
    }

    public OnChildClickedListener<D> getOnChildClickListener() {
        return listener;
    }

    public List<D> getDataList() {
        return dataList;
    }

    public void setDataList(List<D> list) {
        dataList.clear();
        addDataList(list);
    }

    /** Adds pictures up to maxCount; the rest are dropped. */
    public void addDataList(List<D> list) {
        if (list != null) {
            for (D data : list) {
                if (dataList.size() >= maxCount) {
                    break;
                }
                dataList.add(data);
            }
        }
        notifyDataChanged();
    }

    void removeData(int position) {
        D removed = dataList.remove(position);
        notifyDataChanged();
        if (listener != null) {
            listener.onImageDeleted(position, removed);
        }
    }

    int getMaxCount() {
        return maxCount;
    }

    INgvImageLoader<D> getImageLoader() {
        return imageLoader;
    }

    void attach(NineGridView gridView) {
        this.gridView = gridView;
    }

    private void notifyDataChanged() {
        if (gridView != null) {
            gridView.rebuild();
        }
    }

    public interface OnChildClickedListener<D> {
        void onPlusImageClicked(ImageView plusImageView, int dValueToLimited);

        void onContentImageClicked(int position, D data, NgvChildImageView childImageView);

        void onImageDeleted(int position, D data);
    }
}
