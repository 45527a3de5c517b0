/*
 * Plays a video from a URL passed in the launching intent, full screen and in a loop, with a title
 * view that a tap on the video shows or hides. start packs the URL into the intent under the key
 * "url", and initView reads it back under the same key after the view fields are bound.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import butterknife.BindView;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.widget.FullScreenVideoView;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.videoView)
    public FullScreenVideoView videoView;
    @BindView(R.id.view_title)
    public View view_title;

    private boolean isShowTitle;
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // The controller is attached but hidden, so no playback controls appear over the video.
        mediaController.setVisibility(View.GONE);
        Uri uri = Uri.parse(url);
        // When playback completes, the same URI is set again and playback restarts, so the video
        // loops until the activity ends.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.setVideoURI(Uri.parse(url));//重新设置地址
                videoView.start();//重新开始
            }
        });
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShowTitle starts false, so the first tap makes the title view visible and the
                // second hides it; before any tap its visibility is whatever the layout sets.
                isShowTitle = !isShowTitle;
                if (isShowTitle) {
                    view_title.setVisibility(View.VISIBLE);
                } else {
                    view_title.setVisibility(View.GONE);
                }
            }
        });


    }
}
