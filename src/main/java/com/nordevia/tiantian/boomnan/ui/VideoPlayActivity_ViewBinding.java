/*
 * Binds VideoPlayActivity's video view and title view from the layout into its fields, failing at
 * bind time if either id is missing or the video view is not a FullScreenVideoView. unbind clears
 * both fields and throws if it is called a second time.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.widget.FullScreenVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        target.videoView = Utils.castView(Utils.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'", FullScreenVideoView.class);
        // view_title is declared as a plain View, so it needs no cast.
        target.view_title = Utils.findRequiredView(source, R.id.view_title, "field 'view_title'");
    }

    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.view_title = null;
    }
}
