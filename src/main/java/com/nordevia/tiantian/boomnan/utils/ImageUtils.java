/*
 * Loads images with Glide for screens such as the user profile, showing ic_default_image both
 * while loading and when loading fails.
 */
package com.nordevia.tiantian.boomnan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordevia.tiantian.boomnan.R;

public class ImageUtils {

    /** Loads an image URL into the view; an empty URL shows the default image. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image).into(imageView);
    }
}
