/*
 * Lets the user type feedback, attach images and submit both. Tapping the plus tile in the
 * nine-grid requests permissions, storage or media plus camera, chosen by Android version. Once
 * they are granted, a gallery picker opens and the real paths of the chosen images are appended to
 * the grid adapter. The right title-bar button reads the text and the adapter's paths, turns each
 * path into a File and posts them with HttpUtil.feedback; a success code clears the input and the
 * grid. mAdapter is created in initView through initImage, and both feedback and the grant
 * callback depend on it.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.support.permission.BaseMPermission;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GlideDisplayer;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.nineGridView)
    public NineGridView mNineGridView;
    /**
     * Holds the chosen image paths; at send time its data list is the only source of the files
     * posted with the feedback.
     */
    private DefaultNgvAdapter<String> mAdapter;

    /**
     * Shared by the request and the annotated callbacks, which MPermission matches to this code.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    /**
     * Requested below Android 13.
     */
    private static final String[] BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Requested on Android 13 and up, where images, video and audio each have their own read
     * permission.
     */
    private static final String[] BASIC_PERMISSIONS_NEW = {
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA
    };

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        // Only tv_right is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_right:
                feedback();
                break;
        }
    }

    private void feedback() {
        String content = et_content.getText().toString();
        List<String> dataList = mAdapter.getDataList();
        // Empty text blocks submission with a toast, but text with no images is still sent with an
        // empty file list.
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.feedback_activity_input));
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        // Each entry is a path taken from getRealPath in the picker, so it maps directly to a
        // File.
        for (int i = 0; i < dataList.size(); i++) {
            files.add(new File(dataList.get(i)));
        }
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.feedback(files, content, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TipDialog.dismiss();
                toast(response.body());
            }

            @Override
            public void onSuccess(Response<String> response) {
                AbsNimLog.e("feedback response", response.body());
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Code 0 clears both the text and the grid so the same feedback is not sent again;
                // the server message is toasted whatever the code.
                if (bean.getCode() == 0) {
                    et_content.setText("");
                    mAdapter.setDataList(new ArrayList<String>());
                }
                toast(bean.getMsg());
            }
        }));
    }

    private void initImage() {
        mNineGridView.setDividerLineSize(1, 2);
        mNineGridView.setEnableEditMode(true);
        // Three tiles per row.
        mNineGridView.setHorizontalChildCount(3);
        mNineGridView.setSingleImageSize(1, 100,100);
        // The 5 here matches setMaxSelectNum(5) in the gallery picker; images are loaded through
        // GlideDisplayer.
        mAdapter = new DefaultNgvAdapter<String>(5,new GlideDisplayer());
        mAdapter.setOnChildClickListener(new DefaultNgvAdapter.OnChildClickedListener<String>() {
            @Override
            public void onPlusImageClicked(ImageView imageView, int maxSelectCount) {
                // Every plus tap requests permissions again; the gallery opens only from the
                // granted callback.
                requestBasicPermission();
            }

            // Taps on an image or deletions need no extra work here, since feedback reads the
            // adapter's list only when it sends.
            @Override
            public void onContentImageClicked(int imageIndex, String selectedData,
                                              NgvChildImageView imageView) {
            }

            @Override
            public void onImageDeleted(int imageIndex, String removedData) {
            }
        });
        mNineGridView.setAdapter(mAdapter);
    }


    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_feedback;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The title bar's right-hand text view is reused as the submit button.
        tv_right.setVisibility(View.VISIBLE);
        setTitle(getString(R.string.feedback_activity_title));
        tv_right.setText(R.string.feedback_activity_submit);
        // Must run before any click, because feedback and the grant callback both use mAdapter.
        initImage();
    }

    /**
     * Runs on denial or never-ask-again and shows a toast; the next tap on the plus tile asks
     * again.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        // Any exception from showing the toast is caught and printed, so the result is still
        // logged below.
        try {
            toast(getString(R.string.main_activity_un_permission));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, FeedbackActivity.this, BASIC_PERMISSIONS);
    }

    /**
     * Runs when MPermission reports this request code granted, and opens a gallery limited to
     * images.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        try {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(5)// 最大图片选择数量
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            ArrayList<String> paths = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                paths.add(result.get(i).getRealPath());
                            }
                            // Appends rather than replaces, so images from several picks build up
                            // in the grid.
                            mAdapter.addDataList(paths);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, FeedbackActivity.this, BASIC_PERMISSIONS);
    }

    private void requestBasicPermission() {
        // TIRAMISU is API 33, Android 13, the first level with the READ_MEDIA_* permissions; older
        // devices get the external-storage pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseMPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS_NEW);
            MPermission.with(FeedbackActivity.this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(BASIC_PERMISSIONS_NEW)
                    .request();
        } else {
            BaseMPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
            MPermission.with(FeedbackActivity.this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(BASIC_PERMISSIONS)
                    .request();
        }

    }
}
