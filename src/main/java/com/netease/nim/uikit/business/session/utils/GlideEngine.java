/*
 * Supplies the picture selector's ImageEngine with Glide-backed loading, handed out as one lazily
 * created instance. Each load decodes to a bitmap tied to the given context's Glide request
 * lifecycle, and the sized variants center-crop to a fixed box.
 */
package com.netease.nim.uikit.business.session.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * @describe Glide加载引擎
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two engines.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView mImageView, String path, int maxWidth, int maxHeight) {
        // Decodes at most maxWidth by maxHeight and center-crops the image to fill that box.
        Glide.with(context).asBitmap().load(path).override(maxWidth, maxHeight).centerCrop().into(mImageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }


    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are decoded at 200 by 200 pixels and center-cropped, so each cell holds
        // a small, square bitmap.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }



    @Override
    public void pauseRequests(Context context) {
    }

    @Override
    public void resumeRequests(Context context) {
    }
}
