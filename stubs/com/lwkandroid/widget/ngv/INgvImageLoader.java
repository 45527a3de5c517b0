// Stand-in for LwkCoder NineGridView (com.lwkandroid.widget.ngv.INgvImageLoader): loads one grid
// picture into its view.
package com.lwkandroid.widget.ngv;

import android.widget.ImageView;

public interface INgvImageLoader<D> {
    void load(D source, ImageView imageView, int width, int height);
}
