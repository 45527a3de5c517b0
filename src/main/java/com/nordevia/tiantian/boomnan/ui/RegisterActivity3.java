package com.nordevia.tiantian.boomnan.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.itheima.roundedimageview.RoundedImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.business.session.utils.GlideEngine;
import com.netease.nim.uikit.common.ToastHelper;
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
import com.nordevia.tiantian.boomnan.bean.QuestionListBean;
import com.nordevia.tiantian.boomnan.bean.RegisterConfigBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.yalantis.ucrop.UCrop;

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 注册页面
 */
public class RegisterActivity3 extends BaseActivity {
    /**
     * These views are bound by RegisterActivity3_ViewBinding and are null again after unbind().
     */
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;
    @BindView(R.id.spinner)
    public Spinner spinner;
    @BindView(R.id.et_question)
    public EditText et_question;

    private String account, password, code, mobileCode;
    /**
     * This is the sex code sent to the server. It stays 1 until setSex() maps another list entry.
     */
    private int sex = 1;
    /**
     * This is the path of the avatar file to upload. When it is empty or null, the register calls
     * send a null File.
     */
    private String image;

    private ArrayAdapter adapter;
    private List<String> mSpinnerList = new ArrayList<>();
    /**
     * This holds the selected question text. Only the spinner listener sets it, so it stays null
     * until a selection event fires.
     */
    private String question;

    /**
     * This is the server config from start(). Its issecret, isavatar and ismustmobile flags, each
     * compared with 1, decide what is shown, what is required and which endpoint is called.
     */
    private RegisterConfigBean mBean;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_register3;
    }

    @Override
    public void initView() {
        // account, password, code and mobileCode come from the extras written by start(). They are
        // passed unchanged to whichever register call next() picks.
        account = getIntent().getStringExtra("account");
        password = getIntent().getStringExtra("password");
        code = getIntent().getStringExtra("code");
        mobileCode = getIntent().getStringExtra("mobileCode");

        // mBean is used here without a null check, so every launch must put a RegisterConfigBean
        // under "data", as start() does.
        mBean = (RegisterConfigBean) getIntent().getSerializableExtra("data");
        // The question list is fetched only when issecret is 1. Otherwise the question block is
        // hidden and next() asks for no answer.
        if (mBean.getData().getIssecret() == 1) {
            getQuestionList();
        } else {
            ll_view.setVisibility(View.GONE);
        }
    }

    /**
     * This is the single handler for the five views bound in RegisterActivity3_ViewBinding. Any
     * other id falls through and does nothing.
     */
    @OnClick({R.id.close, R.id.next, R.id.ll_avatar, R.id.ll_nick, R.id.ll_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.ll_sex:
                setSex();
                break;
            case R.id.next:
                next();
                break;
            case R.id.ll_avatar:
                requestBasicPermission();
                break;
            case R.id.ll_nick:
                showNickDialog();
                break;
        }
    }

    /**
     * This loads the security questions. A code other than 0 shows the server message and closes
     * the screen, because next() needs an answer when issecret is 1.
     */
    private void getQuestionList() {
        HttpUtil.getQuestionList(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QuestionListBean bean = GsonUtils.parseJSON(response.body(), QuestionListBean.class);
                if (bean.getCode() == 0) {
                    // The question block is shown only after a successful load.
                    ll_view.setVisibility(View.VISIBLE);
                    initSpinnerAdapter(bean.getData());
                } else {
                    toast(bean.getMsg());
                    finish();
                }
            }
        }));
    }

    //加载adapter
    private void initSpinnerAdapter(List<QuestionListBean.DataBean> dataBeanList) {
        // mSpinnerList keeps the server order, so spinner position i is question i.
        for (int i = 0; i < dataBeanList.size(); i++) {
            mSpinnerList.add(dataBeanList.get(i).getQuestion());
        }
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mSpinnerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The text is kept, not the position, because the register calls send the question
                // text itself.
                question = spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * This endpoint is used when ismustmobile is 1. Unlike register(), it also sends mobileCode,
     * and on success it opens login without the credentials.
     */
    private void mobileRegister() {
        File imageFile = TextUtils.isEmpty(image) ? null : new File(image);

        // Question and answer stay empty strings unless issecret is 1, so the server receives both
        // fields either way.
        String quest = "";
        String anwser = "";
        if (mBean.getData().getIssecret() == 1) {
            quest = question;
            anwser = et_question.getText().toString();
        }
        TipDialog loadingDialog = WaitDialog.show(RegisterActivity3.this, getString(R.string.app_wait));
        HttpUtil.phoneRegister(account, password, tv_nick.getText().toString(), code, mobileCode, imageFile, sex, quest, anwser, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TipDialog.dismiss();
                toast(getString(R.string.register_avtivity3_register_failed));
            }

            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                Log.e("111", "===" + response.body());
                final CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                //请求响应结果
                if (bean.getCode() == 0) {
                    toast(getString(R.string.register_avtivity3_register_success));
                    LoginActivity.start(RegisterActivity3.this, false, "");
                    // finish() runs after login is started, so this screen is not left behind it.
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Checks run in order: nickname, then avatar (only when isavatar is 1), then answer (only when
     * issecret is 1). The first failure shows its toast and stops. After that, ismustmobile picks
     * the endpoint.
     */
    private void next() {
        String nick = tv_nick.getText().toString();
        String answer = et_question.getText().toString();
        if (TextUtils.isEmpty(nick)) {
            toast(getString(R.string.register_avtivity3_nick));
            return;
        }

        if (mBean.getData().getIsavatar() == 1 && TextUtils.isEmpty(image)) {
            toast(getString(R.string.register_avtivity3_avatar));
            return;
        }
        if (mBean.getData().getIssecret() == 1 && TextUtils.isEmpty(answer)) {
            toast(getString(R.string.register_avtivity3_answer));
            return;
        }

        if (mBean.getData().getIsmustmobile() == 1) {
            mobileRegister();
        } else {
            register();
        }
    }

    /**
     * This registers without mobileCode. On success it stores the account in
     * Preferences.ACCOUNT_CURRENT and hands account and password to the login screen.
     */
    private void register() {
        File imageFile = TextUtils.isEmpty(image) ? null : new File(image);

        String quest = "";
        String anwser = "";
        if (mBean.getData().getIssecret() == 1) {
            quest = question;
            anwser = et_question.getText().toString();
        }
        TipDialog loadingDialog = WaitDialog.show(RegisterActivity3.this, getString(R.string.app_wait));
        HttpUtil.register(account, password, tv_nick.getText().toString(), code, imageFile, sex, quest, anwser, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TipDialog.dismiss();
                toast(getString(R.string.register_avtivity3_register_failed));
            }

            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                Log.e("111", "===" + response.body());
                final CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                //请求响应结果
                if (bean.getCode() == 0) {
                    toast(getString(R.string.register_avtivity3_register_success));
                    Preferences.ACCOUNT_CURRENT = account;
                    LoginActivity.start(RegisterActivity3.this, false, "", account, password);
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }
        }));
    }

    /**
     * request() and the annotated handlers below share this code, and MPermission matches results
     * to handlers by it.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private static final int REQUEST_CODE_ADVANCED = 2;
    private static final int REQUEST_CODE_NORMAL = 1;
    // 基本权限管理
    private static final String[] BASIC_PERMISSIONS = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
    };

    // 基本权限管理
    private static final String[] BASIC_PERMISSIONS_NEW = new String[]{
            android.Manifest.permission.READ_MEDIA_AUDIO,
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.CAMERA,
    };

    private void requestBasicPermission() {
        // From API 33, storage reads are covered by the per-media READ_MEDIA_* permissions, so
        // those are requested with CAMERA instead of the storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] params = BASIC_PERMISSIONS_NEW;
            BaseMPermission.printMPermissionResult(true, this, params);
            MPermission.with(RegisterActivity3.this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(params)
                    .request();
        } else {
            String[] params = BASIC_PERMISSIONS;
            BaseMPermission.printMPermissionResult(true, this, params);
            MPermission.with(RegisterActivity3.this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                    .permissions(params)
                    .request();
        }
    }

    /**
     * MPermission calls this for BASIC_PERMISSION_REQUEST_CODE on grant. Exceptions from opening
     * the picker are printed and swallowed, so the screen stays open.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        try {
            setAvatar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * Both denial and never-ask-again route here. The user gets a toast; the next tap on the
     * avatar row asks again.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            ToastHelper.showToast(this, R.string.main_activity_un_permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }


    /**
     * This opens a gallery pick limited to one image, with a square crop. The chosen path ends up
     * in image and is previewed in avatar.
     */
    private void setAvatar() {
        try {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCropEngine(new CropEngine() {
                        @Override
                        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
                            UCrop.Options options = new UCrop.Options();
                            options.setToolbarTitle(" ");
                            options.setHideBottomControls(true);
                            // The crop output goes to the cache dir, named after the source file,
                            // so picking the same file again overwrites the earlier crop.
                            File file = new File(RegisterActivity3.this.getCacheDir(), "crop_" + currentLocalMedia.getFileName());
                            UCrop uCrop = UCrop.of(Uri.fromFile(new File(currentLocalMedia.getRealPath())), Uri.fromFile(file)).withAspectRatio(1, 1);
                            uCrop.withOptions(options);
                            // Starting the crop from the picker's fragment with its requestCode
                            // lets the picker receive the crop result.
                            uCrop.start(fragment.getActivity(), fragment, requestCode);
                        }
                    })
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // 获取图片路径
                            LocalMedia media = result.get(0);

                            // A compressed path wins whenever compression happened. Otherwise the
                            // crop path is used, and failing that, the real path.
                            if (media.isCut() && !media.isCompressed()) {
                                //裁剪过
                                image = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                image = media.getCompressPath();
                            } else {
                                //原图
                                image = media.getRealPath();
                                if (image.startsWith("content")) {
                                    image = media.getRealPath();
                                }
                            }

                            try {
                                // image is replaced by the path of the file ImageUtil returns,
                                // keeping the source extension. If that call throws, image keeps
                                // the unscaled path and the preview is not updated.
                                image = ImageUtil.getScaledHeadImageFileWithMD5(RegisterActivity3.this, new File(image), FileUtils.getExtensionName(image)).getPath();
                                Glide.with(getBaseContext())
                                        .asDrawable()
                                        .load(Uri.fromFile(new File(image)))
                                        .placeholder(R.mipmap.nim_avatar_default)
                                        .into(avatar);
                            } catch (Exception e) {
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
     * This maps list position to sex code: 0 gives 1, 1 gives 2, 2 gives 0. Label and code are set
     * together, so tv_sex matches sex.
     */
    private void setSex() {

        BottomMenu listDialog = BottomMenu.build(this, new String[]{getString(R.string.friend_info_activity_nan), getString(R.string.friend_info_activity_nv), getString(R.string.friend_info_activity_xu)}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int position) {

                switch (position) {
                    case 0:
                        tv_sex.setText(R.string.friend_info_activity_nan);
                        sex = 1;
                        break;
                    case 1:
                        tv_sex.setText(R.string.friend_info_activity_nv);
                        sex = 2;
                        break;
                    case 2:
                        tv_sex.setText(R.string.friend_info_activity_xu);
                        sex = 0;
                        break;
                }

            }
        });
        listDialog.cancelButtonText = getString(R.string.cancel);
        listDialog.show();
    }

    /**
     * An empty entry is refused and the dialog stays open, so tv_nick is never emptied through
     * this dialog.
     */
    private void showNickDialog() {
        View v = getLayoutInflater().inflate(R.layout.dialog_nick, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(v).create();
        dialog.show();

        EditText et_nick = v.findViewById(R.id.et_nick);
        et_nick.setText(tv_nick.getText().toString());
        // This puts the cursor at the end of the current nickname.
        et_nick.setSelection(tv_nick.getText().toString().length());

        v.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_nick.getText().toString())) {
                    toast(getString(R.string.register_avtivity3_nick));
                    return;
                }
                tv_nick.setText(et_nick.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * The extra keys must match those read in initView. bean goes in as Serializable and must be
     * non-null.
     */
    public static void start(Context context, String mobile, String pwd, String code, RegisterConfigBean bean, String mobileCode) {
        Intent intent = new Intent(context, RegisterActivity3.class);
        intent.putExtra("account", mobile);
        intent.putExtra("password", pwd);
        intent.putExtra("code", code);
        intent.putExtra("mobileCode", mobileCode);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }
}
