package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

/**
 * Screen for posting text with one video. The "url" extra is a local path, used both for the
 * preview and as the file that gets uploaded.
 */
public class PublishVideoActivity extends BaseActivity {
    @BindView(R.id.iv_video)
    public ImageView iv_video;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_word)
    public EditText et_word;
    @BindView(R.id.tv_visible)
    public TextView tv_visible;
    private String url;
    private String thumb;
    private int visible = 1;

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra("url");
        tv_right.setText(R.string.publish_image_activity_title);
        // The preview shows the frame pulled from the video at url.
        com.bumptech.glide.Glide.with(this).asBitmap().load(getVideoThumb(url)).apply(
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(iv_video);
        // A frame is extracted again to make the thumbnail file. publish() later uploads that
        // file's path together with the video.
        thumb = com.blankj.utilcode.util.ImageUtils.save2Album(getVideoThumb(url), Bitmap.CompressFormat.JPEG).getAbsolutePath();

    }

    /**
     * Returns a representative frame of the video. setDataSource throws on a path it cannot open,
     * and the returned frame may be null if no frame can be decoded.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    @OnClick({R.id.tv_right, R.id.ll_visible, R.id.iv_play})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_right://发布
                publish();
                break;
            case R.id.ll_visible://谁可以看
                visibleType();
                break;
            case R.id.iv_play:
                VideoPlayActivity.start(this,url);
                break;
        }
    }


    /**
     * Only the text is checked here. The video and thumbnail come from initView(), so this relies
     * on initView() having already run.
     */
    private void publish() {
        String word = et_word.getText().toString();
        if (TextUtils.isEmpty(word)) {
            toast(getString(R.string.publish_image_activity_say));
            return;
        }
        final TipDialog loadingDialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.publishVideo(new File(thumb), new File(url), word, visible, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Success handling is the same as for image posts: on code 0, broadcast, toast and
                // finish; otherwise show the server message.
                if (checkBean.getCode() == 0) {
                    Intent intent = new Intent("refreshFriend");
                    sendBroadcast(intent);
                    toast(getString(R.string.publish_image_activity_publish_success));
                    finish();
                } else toast(checkBean.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                TipDialog.dismiss();
            }
        });

    }

    //    谁可以看
    private void visibleType() {
        BottomMenu listDialog = BottomMenu.show(this,
                new String[]{
                        getString(R.string.publish_image_activity_open),
                        getString(R.string.publish_image_activity_close)
                }, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int position) {
                        // The position follows the array order: 0 is public and 1 is private.
                        switch (position) {
                            case 0://公开
                                visible = 1;
                                tv_visible.setText(R.string.publish_image_activity_open);
                                break;
                            case 1://私密
                                visible = 0;
                                tv_visible.setText(R.string.publish_image_activity_close);
                                break;
                        }
                    }
                });
        listDialog.cancelButtonText = getString(R.string.cancel);
        listDialog.refreshView();
    }

    /**
     * The "url" extra must be a local file path, because it is opened with MediaMetadataRetriever
     * and with new File(url).
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_publish_video;
    }
}
