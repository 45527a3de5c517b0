/*
 * Shows the signed-in user's profile (avatar, account, nickname, sex, birth date, bio) from
 * Preferences and lets the user change it. Row taps go through onViewClicked. Sex and birth date
 * are chosen in dialogs and sent by modifySex and modifyAge. The avatar goes from a permission
 * request to a one-image gallery pick with a square crop, then a scaled file, upload, and
 * modifyAvatar. Each server change updates the view and Preferences only when the response code is
 * 0, and otherwise toasts the server message. A "refresh" broadcast, registered in initView and
 * unregistered in onDestroy, re-reads every field through initUI.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.roundedimageview.RoundedImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.business.session.utils.GlideEngine;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.netease.nim.uikit.common.util.log.sdk.util.FileUtils;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.support.permission.BaseMPermission;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.FileBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;
import com.yalantis.ucrop.UCrop;

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class MyUserInfoActivity extends BaseActivity {

    @BindView(R.id.avatar)
    public RoundedImageView avatar;

    @BindView(R.id.tv_account)
    public TextView tv_account;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    @BindView(R.id.tv_bio)
    public TextView tv_bio;

    @BindView(R.id.tv_nick)
    public TextView tv_nick;

    @BindView(R.id.tv_sex)
    public TextView tv_sex;

    /**
     * Label picked in setSex. It is stored before modifySex sends the request so that the success
     * callback can show it; it always holds the most recent pick.
     */
    private String sexName;

    /**
     * Path of the picked avatar image. The gallery result callback overwrites it several times:
     * first the chosen or cropped file, then the scaled file that is uploaded.
     */
    private String path;

    /**
     * Shared by the request in requestBasicPermission and the annotated grant and denial
     * callbacks, which match results by this code.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    /**
     * Set requested below Android 13.
     */
    private static final String[] BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * From Android 13 the general storage permissions are replaced by the per-media read
     * permissions, so this set is requested instead.
     */
    private static final String[] BASIC_PERMISSIONS_NEW = {
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA,
    };

    /**
     * Any "refresh" broadcast, including the one modifyAvatar sends after a successful change,
     * makes this screen re-read all profile fields.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            initUI();
        }

    };

    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_my_user_info;
    }

    @Override
    public void initView() {
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("refresh"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("refresh"));
        }
        setTitle(getString(R.string.my_user_info_activity_title));
        // Runs after registration, so a refresh sent from here on is not missed.
        initUI();
    }

    /**
     * Copies the stored profile into the views. getSex() is compared with equals, so it must not
     * return null.
     */
    private void initUI() {
        ImageUtils.loadImage(this, Preferences.getAvatar(), avatar);
        tv_account.setText(Preferences.getUserName());
        // Code "0" shows the friend_info_activity_xu label, "1" shows _nan, and any other value
        // shows _nv. These match the codes setSex sends: 0, 1 and 2.
        if (Preferences.getSex().equals("0")) {
            tv_sex.setText(R.string.friend_info_activity_xu);
        } else if (Preferences.getSex().equals("1")) {
            tv_sex.setText(R.string.friend_info_activity_nan);
        } else {
            tv_sex.setText(R.string.friend_info_activity_nv);
        }
        // An empty or null birth date reuses the same label as sex code "0".
        if (TextUtils.isEmpty(Preferences.getBirth())) {
            tv_age.setText(R.string.friend_info_activity_xu);
        } else {
            tv_age.setText(Preferences.getBirth());
        }
        if (TextUtils.isEmpty(Preferences.getBio())) {
            tv_bio.setText(R.string.my_user_info_activity_click_edit);
        } else {
            tv_bio.setText(Preferences.getBio());
        }
        tv_nick.setText(Preferences.getNickName());
    }

    /**
     * Sends the "yyyy-MM-dd" string built in setAge. Only onSuccess is overridden here, and on
     * code 0 the same string goes to both the view and Preferences.
     */
    private void modifyAge(String birth) {
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.modifyAge(birth, new CustomStringCallback(new CustomCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (checkBean.getCode() == 0) {
                    tv_age.setText(birth);
                    Preferences.saveBirth(birth);
                } else {
                    toast(checkBean.getMsg());
                }
            }
        }));
    }

    /**
     * Second step of the avatar flow, called by upload with the image value the upload response
     * returned. No wait dialog is shown here because upload's dialog is still open.
     */
    private void modifyAvatar(String image) {
        HttpUtil.modifyAvatar(image, new CustomStringCallback(new CustomCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (checkBean.getCode() == 0) {
                    ImageUtils.loadImage(MyUserInfoActivity.this, image, avatar);
                    Preferences.saveAvatar(image);
                    // The receiver registered in initView catches this too, so this screen runs
                    // initUI again after the new avatar is saved.
                    sendBroadcast(new Intent("refresh"));
                } else {
                    toast(checkBean.getMsg());
                }
            }
        }));
    }

    /**
     * The code goes over the wire and into Preferences as a string, for example 2 becomes "2".
     */
    private void modifySex(int sex) {
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.modifySex(sex + "", new CustomStringCallback(new CustomCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (checkBean.getCode() == 0) {
                    tv_sex.setText(sexName);
                    Preferences.saveSex(sex + "");
                } else {
                    toast(checkBean.getMsg());
                }
            }
        }));
    }

    @OnClick({R.id.ll_avatar, R.id.ll_nick, R.id.ll_sex, R.id.ll_age, R.id.ll_bio, R.id.ll_qrcode})
    public void onViewClicked(View view) {
        // Each row either opens a dialog here or starts another screen; nickname and bio editing
        // happen there, not in this class.
        switch (view.getId()) {
            case R.id.ll_avatar: {
                // The picker is not opened directly; it opens only from onBasicPermissionSuccess
                // once the request is granted.
                requestBasicPermission();
            }
            break;
            case R.id.ll_nick: {
                // 进入修改昵称
                SetNickNameActivity.start(this, Preferences.getNickName());
            }
            break;
            case R.id.ll_sex: {
                setSex();
            }
            break;
            case R.id.ll_age: {
                setAge();
            }
            break;
            case R.id.ll_bio: {
                SetBioActivity.start(this, Preferences.getBio());
            }
            break;
            case R.id.ll_qrcode: {
                QrcodeActivity.start(this);
            }
            break;
        }
    }

    /**
     * The request result is delivered to the methods annotated with BASIC_PERMISSION_REQUEST_CODE.
     */
    private void requestBasicPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseMPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS_NEW);
            MPermission.with(this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(BASIC_PERMISSIONS_NEW)
                    .request();
        } else {
            BaseMPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
            MPermission.with(this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(BASIC_PERMISSIONS)
                    .request();
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        try {
            // Any exception from building or opening the picker is caught and printed, so a grant
            // never crashes the screen.
            setAvatar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * Denial and never-ask-again both show a toast; the next tap on the avatar row asks again.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            toast(getString(R.string.main_activity_un_permission));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * Opens the gallery for a single image with Glide loading. A custom crop engine forces a
     * square crop, and the result callback turns the pick into a file to upload.
     */
    private void setAvatar() {
        try {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCropEngine(new CropEngine() {

                        @Override
                        public void onStartCrop(Fragment currentFragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
                            UCrop.Options options = new UCrop.Options();
                            options.setToolbarTitle(" ");
                            options.setHideBottomControls(true);
                            // Crops from the image's real path into the app cache dir as "crop_"
                            // plus the original file name. The 1:1 ratio means a 1200x800 pick
                            // comes out square.
                            UCrop uCrop = UCrop.of(Uri.fromFile(new File(currentLocalMedia.getRealPath())), Uri.fromFile(new File(getCacheDir(), "crop_" + currentLocalMedia.getFileName())));
                            uCrop.withAspectRatio(1, 1);
                            uCrop.withOptions(options);
                            // Starting the crop with the picker's own fragment and request code
                            // sends the crop result back to the picker, which then fills in the
                            // cut path.
                            uCrop.start(currentFragment.getActivity(), currentFragment, requestCode);
                        }

                    })
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // At most one image can be selected, so the first element is the only
                            // one.
                            LocalMedia media = result.get(0);
                            // A crop without compression uses the cut path; any compressed result
                            // uses the compressed path; otherwise the real path is used.
                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                path = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = media.getCompressPath();
                            } else {
                                // 原图，有可能是content开头的uri
                                path = media.getRealPath();
                                if (path.startsWith("content")) {
                                    path = media.getRealPath();
                                }
                            }
                            // The extension comes from path before it is replaced. A null result
                            // stops the flow quietly, with no upload and no message.
                            File userFile = ImageUtil.getScaledHeadImageFileWithMD5(MyUserInfoActivity.this, new File(path), FileUtils.getExtensionName(MyUserInfoActivity.this.path));
                            if (userFile != null) {
                                path = userFile.getPath();
                                // 上传
                                upload(path);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker preset to today; Calendar.MONTH is 0-based and is passed to the dialog
     * as is.
     */
    private void setAge() {
        Calendar calendar = Calendar.getInstance();
        //当前年份
        int year = calendar.get(Calendar.YEAR);
        //通过Calendar获取当前月份，范围为0-11
        int month = calendar.get(Calendar.MONTH);
        //通过Calendar获取当前多少号，范围为1到当月多少号
        int date = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int dayOfMonth) {
                        // Builds a zero-padded "yyyy-MM-dd" from the picker's 0-based month. For
                        // example, year 1995, month 2 and day 7 give "1995-03-07".
                        StringBuffer sb = new StringBuffer();
                        sb.append(year).append("-");
                        if (month + 1 < 10) {
                            sb.append("0");
                        }
                        sb.append(month + 1).append("-");
                        if (dayOfMonth < 10) {
                            sb.append("0");
                        }
                        sb.append(dayOfMonth);
                        modifyAge(sb.toString());
                    }

                },
                year,
                month,
                date);
        datePickerDialog.show();
    }

    /**
     * Menu order does not match the stored codes, so each position maps to its own code and label
     * below.
     */
    private void setSex() {
        BottomMenu dialog = BottomMenu.build(this,
                new String[] {
                        getString(R.string.friend_info_activity_nan), getString(R.string.friend_info_activity_nv),
                        getString(R.string.friend_info_activity_xu)
                }, (String str, int position) -> {
                    // Position 0 sends code 1, position 1 sends 2, and position 2 sends 0. Any
                    // other position does nothing.
                    switch (position) {
                        case 0:
                            sexName = getString(R.string.friend_info_activity_nan);
                            modifySex(1);
                            break;
                        case 1:
                            sexName = getString(R.string.friend_info_activity_nv);
                            modifySex(2);
                            break;
                        case 2:
                            sexName = getString(R.string.friend_info_activity_xu);
                            modifySex(0);
                            break;
                    }
                });
        // Field set before show() so the menu is drawn with the localized cancel text.
        dialog.cancelButtonText = getString(R.string.cancel);
        dialog.show();
    }

    /**
     * First step of the avatar upload. The wait dialog opened here stays up through modifyAvatar
     * when the upload succeeds, and it is dismissed here only when the response code is non-zero.
     */
    private void upload(String file) {
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.uploadImage(new File(file), new CustomStringCallback(new CustomCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                FileBean fileBean = GsonUtils.parseJSON(response.body(), FileBean.class);
                if (fileBean.getCode() == 0) {
                    // The image value from the upload response is what gets saved and shown as the
                    // avatar, not the local file path.
                    modifyAvatar(fileBean.getData().getImage());
                } else {
                    TipDialog.dismiss();
                    toast(fileBean.getMsg());
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Without it the activity would stay registered
        // after it is destroyed.
        unregisterReceiver(receiver);
    }

}
