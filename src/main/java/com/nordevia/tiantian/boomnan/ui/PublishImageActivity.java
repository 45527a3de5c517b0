package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lwkandroid.widget.ngv.DefaultNgvAdapter;
import com.lwkandroid.widget.ngv.NgvChildImageView;
import com.lwkandroid.widget.ngv.NineGridView;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.business.session.utils.GlideEngine;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GlideDisplayer;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for posting text with images. It opens with the paths passed to start(), and the grid can
 * hold at most nine. On publish, each path becomes a File for upload.
 */
public class PublishImageActivity extends BaseActivity {

    @BindView(R.id.nineGridView)
    public NineGridView mNineGridView;
    @BindView(R.id.et_word)
    public EditText et_word;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.tv_visible)
    public TextView tv_visible;
    private DefaultNgvAdapter<String> mAdapter;
    private ArrayList<String> imageList;
    /**
     * Visibility sent with the post: 1 for public, which is the default, and 0 for private. Only
     * the dialog in visibleType() changes it.
     */
    private int visible = 1;

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.publish_image_activity_title);
        // The key must match the one start() writes. Paths from the extra and from the picker are
        // treated the same way.
        imageList = getIntent().getStringArrayListExtra("imageList");
        initImage();
    }

    private void initImage() {
        mNineGridView.setDividerLineSize(1, 2);
        mNineGridView.setEnableEditMode(true);
        mNineGridView.setHorizontalChildCount(3);
        mNineGridView.setSingleImageSize(1, 100, 100);
        // The capacity is 9. With three columns per row, a full grid is three rows of three.
        mAdapter = new DefaultNgvAdapter<>(9, new GlideDisplayer());
        mAdapter.setOnChildClickListener(new DefaultNgvAdapter.OnChildClickedListener<String>() {
            @Override
            public void onContentImageClicked(int positionInData, String data,
                                              NgvChildImageView imageView) {
            }

            @Override
            public void onImageDeleted(int deletedIndex, String deletedData) {

            }

            @Override
            public void onPlusImageClicked(ImageView imageView, int columnCount) {
                PictureSelector.create(PublishImageActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Picker results are turned into real file paths. The adapter then
                                // holds the same kind of string as the intent extra, which
                                // publish() wraps in File objects.
                                ArrayList<String>list=new ArrayList<>();
                                for (int i=0;i<result.size();i++){
                                    list.add(result.get(i).getRealPath());
                                }
                                mAdapter.addDataList(list);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }
        });
        // The initial paths are added after the listener is set and before setAdapter(), so the
        // first layout already shows them.
        mAdapter.addDataList(imageList);
        mNineGridView.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_right, R.id.ll_visible})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_right://发布
                publish();
                break;
            case R.id.ll_visible://谁可以看
                visibleType();
                break;
        }
    }

    /**
     * Text is checked first and then images, and both are required. If either is missing, a toast
     * is shown and no request is sent.
     */
    private void publish() {
        String word = et_word.getText().toString();
        List<String> imageData = mAdapter.getDataList();
        if (TextUtils.isEmpty(word)) {
            toast(getString(R.string.publish_image_activity_say));
            return;
        }
        if (imageData.size() == 0) {
            toast(getString(R.string.publish_image_activity_upload_image));
            return;
        }
        final ArrayList<File> fileList = new ArrayList<>();
        for (int i = 0; i < imageData.size(); i++) {
            fileList.add(new File(imageData.get(i)));
        }
        final TipDialog loadingDialog = WaitDialog.show(this, getString(R.string.app_wait));
        // visible is read when the request is built, so changing it later does not affect a
        // request already sent.
        HttpUtil.publishImageAndWord(fileList, word, visible, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Code 0 means success. The "refreshFriend" broadcast tells listeners to reload,
                // then the screen closes. Any other code shows the server message and keeps the
                // screen open so the user can retry.
                if (checkBean.getCode() == 0) {
                    Intent intent = new Intent("refreshFriend");
                    sendBroadcast(intent);
                    toast(getString(R.string.publish_image_activity_publish_success));
                    finish();
                } else toast(checkBean.getMsg());
            }
        });
    }

    //        谁可以看
    private void visibleType() {
        BottomMenu listDialog = BottomMenu.show(this,
                new String[]{
                        getString(R.string.publish_image_activity_open),
                        getString(R.string.publish_image_activity_close)
                }, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int position) {
                        // The position follows the order of the array above: 0 is public and 1 is
                        // private. Reordering the array means changing these cases too.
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
     * The extra key here must match the one read in initView().
     */
    public static void start(Context context, ArrayList<String> imageList) {
        Intent intent = new Intent(context, PublishImageActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_publish_word;
    }
}
