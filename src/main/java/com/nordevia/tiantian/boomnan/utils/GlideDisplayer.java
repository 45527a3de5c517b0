/*
 * Image loader for the nine-grid image widget. Each request loads the source string with Glide
 * into the given view, showing ic_default_image until the picture arrives.
 */
package com.nordevia.tiantian.boomnan.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lwkandroid.widget.ngv.INgvImageLoader;
import com.nordevia.tiantian.boomnan.R;

/**
 * Loads the pictures of the editable image grids (publish, feedback) with Glide.
 */
public class GlideDisplayer implements INgvImageLoader<String> {

    @Override
    public void load(String source, ImageView imageView, int width, int height) {
        Glide.with(imageView.getContext()).load(source).placeholder(R.drawable.ic_default_image)
                .into(imageView);
    }
}
