/*
 * Shows the signed-in user's profile, read from the JSON cached in Preferences, and lets the user
 * edit the avatar, nickname, gender and signature. Edits are held in the fields path,
 * userNickName, userSex and userSign and shown in the views, but nothing reaches the server until
 * the toolbar save text is tapped and updateUser runs. A new avatar takes this path: gallery pick,
 * then NosService upload, then path is replaced by the returned URL. After a save succeeds, the
 * profile is fetched again, cached, and a "refresh" broadcast is sent.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.utils.GlideEngine;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.CustomImage;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.nos.NosService;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.UpdateBean;
import com.nordevia.tiantian.boomnan.bean.UserInfoBean;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.language.MultiLanguageUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;
import com.nordevia.tiantian.boomnan.utils.ToastUtils;

import com.lzy.okgo.callback.StringCallback;
import ui.widget.dialog.custom.PromptDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements View.OnClickListener for the four profile rows registered in findViews; the save text
 * uses its own lambda instead.
 */
public class UserInfoActivity extends UI implements View.OnClickListener {

    /**
     * Parsed once from the cached JSON in findViews. Later edits are never written back into it.
     */
    private UserInfoBean.DataBean mData;

    private CustomImage mHeadImageView;
    private TextView mNickname, mSex, mSign;
    /**
     * Avatar URL sent on save. It starts as the cached avatar and is replaced only by a successful
     * upload.
     */
    private String path;
    private String userNickName;
    /**
     * Starts as "" so that updateUser's equals calls have a non-null receiver when the gender code
     * maps to no label.
     */
    private String userSex = "";
    private String userSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.my_user_info_activity_title;
        options.navigateId = R.mipmap.kinda_back;
        setToolBar(R.id.toolbar, options);
        // Both steps look up views, so they must come after setContentView.
        initActionbar();
        findViews();
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        // A non-default font scale is reset by calling the getResources override below.
        if (newConfig.fontScale != 1){
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped with the app's language settings before the activity uses
        // it, so strings load in the chosen language.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
        MultiLanguageUtil.getInstance().setConfiguration(base);
    }

    //防止系统字体影响
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // With a system font scale of, say, 1.3, the configuration is replaced with defaults, so
        // text is laid out at scale 1 again.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }

    private void initActionbar() {
        TextView titleTv = findView(R.id.action_bar_right_clickable_textview);
        // The save text shows only when the Preferences account equals the YunCache account;
        // otherwise the profile cannot be submitted from here.
        if (!TextUtils.equals(Preferences.getUserAccount(), YunCache.getAccount())) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(R.string.user_info_avtivity_keep);
            titleTv.setOnClickListener(v -> updateUser());

        }
    }

    private void findViews() {
        mHeadImageView = findView(R.id.user_head_image);
        mNickname = findView(R.id.nickname);
        TextView mobile = findView(R.id.mobile);
        mSex = findView(R.id.sex);
        mSign = findView(R.id.sign);
        // The cached profile must already be stored in Preferences, since getData() is called on
        // the parsed result right away.
        mData = GsonUtils.parseJSON(Preferences.getUserInfo(), UserInfoBean.class).getData();
        mNickname.setText(mData.getNickname());
        mobile.setText(mData.getMobile());
        userNickName = mData.getNickname();
        userSign = mData.getSign();
        // Only gender codes 0, 1 and 2 are mapped. Any other code leaves userSex empty and the sex
        // text unchanged.
        if (mData.getGender() == 0) {
            userSex = getString(R.string.online_state_event_manager_unknown);
        } else if (mData.getGender() == 1) {
            userSex = getString(R.string.friend_info_activity_nan);

        } else if (mData.getGender() == 2) {
            userSex = getString(R.string.friend_info_activity_nv);

        }
        path = mData.getAvatar();
        // The same gender mapping again, this time for the displayed text.
        if (mData.getGender() == 0) {
            mSex.setText(getString(R.string.online_state_event_manager_unknown));
        } else if (mData.getGender() == 1) {
            mSex.setText(getString(R.string.friend_info_activity_nan));

        } else if (mData.getGender() == 2) {
            mSex.setText(getString(R.string.friend_info_activity_nv));

        }
        // An empty or null signature is shown as an empty string.
        if (TextUtils.isEmpty(mData.getSign())) {
            mSign.setText("");
        } else {
            mSign.setText(mData.getSign());
        }

        ImageUtils.loadImage(this, mData.getAvatar(), mHeadImageView);
        findView(R.id.ll_head).setOnClickListener(this);
        findView(R.id.ll_nick).setOnClickListener(this);
        findView(R.id.ll_sex).setOnClickListener(this);
        findView(R.id.ll_sign).setOnClickListener(this);
    }

    private void initUserInfo() {
        // Called only after a successful save. A reply with code 1 replaces the cached profile and
        // broadcasts "refresh" for any receiver listening for that action; any other code leaves
        // the cache unchanged.
        HttpUtil.getUserInfo(Preferences.getUserAccount(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("111", "用户信息==" + response.body());
                UserInfoBean bean = GsonUtils.parseJSON(response.body(), UserInfoBean.class);
                if (bean.getCode() == 1) {
                    Preferences.saveUserInfo(response.body());
                    sendBroadcast(new Intent("refresh"));
                }

            }
        });

    }

    /**
     * key 0 edits the nickname and key 1 edits the signature; any other key gives a dialog that is
     * neither prefilled nor applied.
     */
    private void showEditDialog(int key) {
        // type 4: dialog with an input field
        PromptDialog dialog = new PromptDialog(UserInfoActivity.this, PromptDialog.DIALOG_EDIT_TEXT);
        dialog.editTextListener = new PromptDialog.OnEditTextListener() {
            @Override
            public void onEditTextCreated(EditText editText) {
                if (key == 0) {
                    editText.setHint(R.string.register_avtivity3_nick);
                    // Prefills from mData, so reopening the dialog shows the cached value, not the
                    // text entered in the last edit.
                    editText.setText(mData.getNickname());
                } else if (key == 1) {
                    editText.setHint(R.string.user_info_avtivity_input_qianming);
                    if (!TextUtils.isEmpty(mData.getSign())) {
                        editText.setText(mData.getSign());
                    }
                }
            }

            @Override
            public boolean onEditTextSelected(EditText editText, String content) {
                if (key == 0) {
                    // Confirming updates only the field and the view; the change is sent later by
                    // updateUser.
                    userNickName = content;
                    mNickname.setText(content);

                } else if (key == 1) {
                    mSign.setText(content);
                    userSign = content;
                }
                return false;
            }
        };
        dialog.show();
    }

    private void showSexDialog() {
        // type 3: dialog with a choice list
        PromptDialog dialog = new PromptDialog(this, PromptDialog.DIALOG_LIST);
        // Only male and female are offered, so "unknown" can't be chosen again once a label has
        // been picked.
        dialog.items = new ArrayList<Object>();
        for (Object object : new Object[]{getString(R.string.friend_info_activity_nan),
                getString(R.string.friend_info_activity_nv)}) {
            dialog.items.add(object);
        }
        dialog.choiceMode = 1;
        dialog.choiceItemListener = new PromptDialog.OnChoiceItemListener() {

            @Override
            public void onChoiceItem(int position, Object itemObject) {
                // The item object is the label string itself, so updateUser can match it against
                // the same string resources, for example female gives sex "2".
                userSex = (String) itemObject;
                mSex.setText(userSex);
            }
        };
        // Both buttons do nothing extra, because onChoiceItem already applied the choice.
        dialog.negativeListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        dialog.show();
    }


    /**
     * No extras are needed, since the screen reads everything from Preferences.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Turns the displayed gender text back into the code the server takes: unknown is "0", male
     * "1", female "2". userSex holds one of these same three strings, or is empty for an unmapped
     * gender code; any other text leaves sex as "".
     */
    private void updateUser() {
        String sex = "";
        if (userSex.equals(getString(R.string.online_state_event_manager_unknown))) {
            sex = "0";
        } else if (userSex.equals(getString(R.string.friend_info_activity_nan))) {
            sex = "1";
        } else if (userSex.equals(getString(R.string.friend_info_activity_nv))) {
            sex = "2";
        }
        // The full current state is sent, not just the changed fields: the avatar path, nickname,
        // mapped sex code and signature, with two empty strings in the positions between sex and
        // signature.
        HttpUtil.userEdit(Preferences.getUserAccount(), path, userNickName, sex, "", "", userSign, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("111", "修改资料====" + response.body());
                UpdateBean bean = GsonUtils.parseJSON(response.body(), UpdateBean.class);
                // Code 1 means success, which triggers a re-fetch of the profile. Otherwise the
                // server's message is shown as a toast.
                if (bean.getCode() == 1) {
                    initUserInfo();
                    ToastUtils.getInstance().showToast(getString(R.string.modify_activity_modify_success));

                } else {
                    ToastUtils.getInstance().showToast(bean.getMsg());

                }
            }
        });
    }


    private void upload(String url) {
        // The progress dialog can't be dismissed by an outside touch; each of the three upload
        // callbacks closes it.
        DialogMaker.showProgressDialog(this, getString(R.string.user_info_avtivity_uploading)).setCanceledOnTouchOutside(false);
        // The file at the selected local path is uploaded with "png" as the type argument,
        // whatever the image's actual format.
        NIMClient.getService(NosService.class).upload(new File(url), "png").setCallback(new RequestCallback() {
            @Override
            public void onException(Throwable throwable) {
                DialogMaker.dismissProgressDialog();
                // A thrown exception is only logged, while onFailed also shows a toast.
                Log.e("111", getString(R.string.user_info_avtivity_upload_avatar_failed) + throwable.getLocalizedMessage());
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.getInstance().showToast(getString(R.string.user_info_avtivity_upload_avatar_failed));
                Log.e("111", "上传头像onFailed" + code);
            }

            @Override
            public void onSuccess(Object result) {
                Log.e("111", "上传头像onSuccess");
                // The upload result is cast to String and used as the new avatar URL. The server
                // profile still keeps the old avatar until save is tapped.
                path = (String) result;
                ImageUtils.loadImage(UserInfoActivity.this, (String) result, mHeadImageView);
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the id of the tapped profile row.
        switch (v.getId()) {
            case R.id.ll_head:
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // With setMaxSelectNum(1), the first entry is the only picked
                                // image.
                                LocalMedia media = result.get(0);
                                // This local variable shadows the field; the field changes only
                                // after the upload succeeds.
                                String path = media.getRealPath();
                                upload(path);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.ll_nick:
                showEditDialog(0);
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_sign:
                showEditDialog(1);
                break;
        }
    }
}
