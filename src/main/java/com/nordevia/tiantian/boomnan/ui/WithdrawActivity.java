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

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.business.session.utils.GlideEngine;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.netease.nim.uikit.support.permission.BaseMPermission;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Withdrawal form with name, account, QR code image and amount. The request is sent only after
 * PayPswActivity returns a payment password.
 */
public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_account)
    public EditText et_account;
    @BindView(R.id.iv_qrcode)
    public ImageView iv_qrcode;
    @BindView(R.id.et_money)
    public EditText et_money;
    @BindView(R.id.tv_money)
    public TextView tv_money;

    /**
     * Request code for the PayPswActivity round trip.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * Available balance as passed to start(). It is parsed as a number for the limit check and for
     * the balance shown after success.
     */
    private String money;
    private String image;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.withdraw_activity_title));
        money = getIntent().getStringExtra("money");
        tv_money.setText(getString(R.string.withdraw_activity_money) + money);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed password triggers the request. A cancelled PayPswActivity does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            String psw = data.getStringExtra("password");
            withdraw(psw);
        }
    }

    @OnClick({R.id.tv_all, R.id.iv_qrcode, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                et_money.setText(money);
                break;
            case R.id.iv_qrcode:
                requestBasicPermission();
                break;
            case R.id.btn_withdraw:
                complete();
                break;
        }
    }

    /**
     * The checks run in this order and stop at the first failure. Any amount that starts with "0"
     * or "." is rejected, so "0", "0.5" and "." are refused, and "12" passes if the balance is at
     * least 12. Without a balance passed to start() no amount passes.
     */
    private void complete() {
        String name = et_name.getText().toString();
        String account = et_account.getText().toString();
        String amount = et_money.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(getString(R.string.withdraw_activity_name));
            return;
        }
        if (TextUtils.isEmpty(account)) {
            toast(getString(R.string.withdraw_activity_account));
            return;
        }
        if (TextUtils.isEmpty(image)) {
            toast(getString(R.string.withdraw_activity_image));
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            toast(getString(R.string.withdraw_activity_input_money));
            return;
        }
        if (amount.startsWith("0") || amount.startsWith(".")) {
            toast(getString(R.string.withdraw_activity_right_money));
            return;
        }
        if (money == null || Double.valueOf(amount) > Double.valueOf(money)) {
            toast(getString(R.string.withdraw_activity_no_money));
            return;
        }
        Intent intent = new Intent(this, PayPswActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void withdraw(String psw) {
        String name = et_name.getText().toString();
        String account = et_account.getText().toString();
        String amount = et_money.getText().toString();
        TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        // The fields are read again when the password comes back, so the values sent are the ones
        // on screen at that moment.
        HttpUtil.withdraw(name, account, psw, new File(image), amount, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean body = GsonUtils.parseJSON(response.body(), CheckBean.class);
                toast(body.getMsg());
                if (body.getCode() == 0) {
                    // The new balance is money minus amount, e.g. "100" − "30" shows 70; it is
                    // also the limit and the "all" amount from now on.
                    money = new BigDecimal(money).subtract(new BigDecimal(amount)).toPlainString();
                    tv_money.setText(getString(R.string.withdraw_activity_money) + money);
                }
            }
        }));
    }

    public static void start(Context context, String money) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    /**
     * Single image. Cropped but not compressed uses the cut path, not compressed uses the real
     * path, and compressed uses the compress path.
     */
    private void uploadImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过,
                            image = media.getCutPath();
                        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                            // 未压缩
                            image = media.getRealPath();
                        } else {
                            image = media.getCompressPath();
                        }
                        Glide.with(WithdrawActivity.this).load(image).into(iv_qrcode);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,

    };

    /**
     * On Android 13 (TIRAMISU) and later, the READ_MEDIA_* permissions take the place of
     * READ_EXTERNAL_STORAGE.
     */
    private static final String[] BASIC_PERMISSIONS_NEW = new String[]{
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA,

    };

    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;

    /**
     * The picker opens only after the permissions are granted.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {

        try {
            uploadImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaseMPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }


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

    /**
     * Denial and "never ask again" both show a toast; the next tap on the image asks again.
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
}
