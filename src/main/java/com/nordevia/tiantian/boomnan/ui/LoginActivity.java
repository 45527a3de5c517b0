/*
 * Runs the login screen. It first makes sure the server host is known, then fetches the
 * registration settings, which decide whether registration is offered and whether the account
 * field expects a phone number. The login button posts the account and password to the app server.
 * A successful reply carries both the app token and a separate NIM account and token, and the four
 * values are saved to Preferences and the main screen opened only after the NIM UIKit login also
 * succeeds. Failures show as toasts, and an HTTP error instead shows the device's outward IP.
 * Static start helpers build the intent with kick-out and prefilled account extras, which
 * onParseIntent and onNewIntent read back.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.nordevia.tiantian.boomnan.AppConfig;
import com.nordevia.tiantian.boomnan.MyApplication;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.LoginBean;
import com.nordevia.tiantian.boomnan.bean.RegisterConfigBean;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.IpUtils;

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录/注册界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the start helpers and onParseIntent: KICK_OUT is a boolean flag
     * and KICK_OUT_DESC is the text for the kick-out dialog.
     */
    private final static String KICK_OUT = "KICK_OUT";
    private static final String KICK_OUT_DESC = "KICK_OUT_DESC";

    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_psw)
    public EditText etPsw;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.register)
    public TextView register;
    @BindView(R.id.login_msg)
    public TextView login_msg;
    @BindView(R.id.checkbox)
    public TextView checkbox;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.tv_logininfo)
    public TextView tv_logininfo;
    @BindView(R.id.iv_eye)
    public ImageView iv_eye;
    @BindView(R.id.ll_register)
    public LinearLayout ll_register;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    /**
     * Latest reply from syncRegisterSetting; it stays null until the first successful parse, and
     * onViewClicked substitutes an empty config if register is tapped before then.
     */
    private RegisterConfigBean mBean;
    /**
     * false means the password is masked; only the eye icon listener flips it.
     */
    private boolean isShowPassword; //判断显示密码的开关
    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // With no host configured, the base URL is fetched first, and settings are synced only
        // from its success callback, since that request needs the host.
        if(StringUtil.isEmpty(AppConfig.HOST)){
            HttpUtil.fetchBaseUrl(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    HttpUtil.initBaseUrl(response.body());
                    syncRegisterSetting();
                }
            });
        }else {
            syncRegisterSetting();
        }
    }

    @Override
    public void initView() {

        login_msg.setText(getString(R.string.login_welcome));
        checkbox.setText(getString(R.string.login_agree) + " ");
        // Shows the version name prefixed by V, so a version name of 1.2.0 appears as V1.2.0.
        tv_version.setText(new StringBuilder("V").append(com.blankj.utilcode.util.AppUtils.getAppVersionName()).toString());


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Shows the kick-out dialog only when the activity was opened through start with kickOut
        // true.
        onParseIntent();

        iv_eye.setOnClickListener(new View.OnClickListener() {//密码的显示和屏蔽
            @Override
            public void onClick(View v) {
                // When masked, this switches to plain text and the closed-eye icon; otherwise it
                // switches back to dots and the open-eye icon. In both cases the cursor is put
                // after the last character.
                if(!isShowPassword){
                    Drawable openDrawable = getResources().getDrawable(R.mipmap.icon_eye_close);
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPassword=!isShowPassword;
                    iv_eye.setImageDrawable(openDrawable);
                    etPsw.setSelection(etPsw.getText().length());
                }else {
                    Drawable closeDrawable = getResources().getDrawable(R.mipmap.icon_eye_open);
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPassword=!isShowPassword;
                    iv_eye.setImageDrawable(closeDrawable);
                    etPsw.setSelection(etPsw.getText().length());
                }
            }
        });

        // The eye toggle is visible only while the password field has focus.
        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {//密码输入才显示显示隐藏
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    iv_eye.setVisibility(View.VISIBLE);
                }else {
                    iv_eye.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when a start helper reaches this activity while it is already on top. The
        // account is always replaced, and cleared if the extra is absent, but the password only
        // when the extra is non-empty. onResume, which follows, sets the account field again from
        // Preferences.
        String account = intent.getStringExtra("account");
        String password = intent.getStringExtra("password");
        etAccount.setText(account);
        if (!StringUtil.isEmpty(password)) {
            etPsw.setText(password);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.end=System.currentTimeMillis();
        // Registration settings are refreshed on every resume, so server-side changes show up when
        // returning to this screen.
        syncRegisterSetting();
        // Prefers the account of the current session and falls back to the last saved user name.
        String account = Preferences.ACCOUNT_CURRENT;
        if (StringUtil.isEmpty(account)) {
            account = Preferences.getUserName();
        }
        etAccount.setText(account);
    }

    /**
     * 同步注册配置
     */
    private void syncRegisterSetting() {
        // Settings apply only when code is 0. The register row is shown only when isregitor is the
        // string "1", and ismustmobile equal to 1 switches the label and hint to phone-number
        // login. Any parse or null error is caught and leaves the screen unchanged.
        HttpUtil.isMustMobile(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // mBean is replaced even when code is not 0, so the register screen later
                    // receives whatever the server last returned.
                    mBean = GsonUtils.parseJSON(response.body(), RegisterConfigBean.class);
                    if (mBean.getCode() == 0) {
                        tv_logininfo.setText(mBean.getData().getLogininfo());
                        if (mBean.getData().getIsregitor().equals("1")) {
                            ll_register.setVisibility(View.VISIBLE);
                        } else {
                            ll_register.setVisibility(View.GONE);
                        }
                        if ((mBean.getData().getIsmustmobile() == 1) ){//手机号登录
                            tv_state.setText(R.string.login_activity_phone);
                            etAccount.setHint(R.string.register_avtivity_phone);
                        }else {
                            tv_state.setText(R.string.register_avtivity_account);//账号登录
                            etAccount.setHint(R.string.register_account_activity_account);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }));
    }

    /**
     * 登录
     */
    private void toLogin() {
        // The wait dialog stays up until one of the callback paths dismisses it through TipDialog.
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.login(etAccount.getText().toString(), etPsw.getText().toString(), new CustomStringCallback(new CustomCallback() {
            @Override
            public void onError(Response<String> response) {
                TipDialog.dismiss();
                // An HTTP failure of the login request is reported by showMessage as the device's
                // IP with a tip, rather than as an error text.
                showMessage();
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("111", "登录");
                LoginBean bean = GsonUtils.parseJSON(response.body(), LoginBean.class);
                // Code 0 means the app server accepted the credentials. Nothing is stored yet,
                // because the user is not logged in until the NIM login below succeeds.
                if (bean.getCode() == 0 ) {//登录成功

                    String account = bean.getData().getAccount();
                    String token = bean.getData().getToken();
                    // The NIM account is the numeric user id turned into a string, which is
                    // separate from the account name that is saved as the user name.
                    String nimAccount = bean.getData().getId().toString();//网易im 登录用的账号
                    String nimToken = bean.getData().getNimtoken();
                    LoginInfo loginInfo = new LoginInfo(nimAccount, nimToken);
                    NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo loginInfo) {
                            TipDialog.dismiss();
                            // Credentials are saved only after NIM accepts the login, so a failed
                            // NIM login leaves previously stored values untouched.
                            YunCache.setAccount(nimAccount);
                            // 保存云信的账号和token
                            Preferences.saveUserAccount(nimAccount);
                            Preferences.saveUserToken(nimToken);
                            // 保存默认使用的账号
                            Preferences.saveUserName(account);
                            Preferences.saveToken(token);
                            MainActivity.start(LoginActivity.this);
                            toast(getString(R.string.login_activity_login_success));
                            // finish follows the start, so pressing back on the main screen does
                            // not return here.
                            finish();
                        }

                        @Override
                        public void onFailed(int code) {
                            toast(getString(R.string.login_activity_login_failed) + code);
                            TipDialog.dismiss();
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            toast(getString(R.string.login_activity_login_failed) + throwable.getLocalizedMessage());
                            TipDialog.dismiss();
                        }
                    });
                }else {
                    // On a server rejection, its msg field is shown as it is, and the user stays
                    // on this screen.
                    toast(bean.getMsg());
                    TipDialog.dismiss();
                }
            }
        }));
    }

    /**
     * 显示消息
     */
    private void showMessage() {
        DialogMaker.dismissProgressDialog();
        if (IpUtils.hasNetwork(this)) {
            HttpUtil.getOutIp(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    toast(new StringBuilder("IP:0.0.0.0")
                            .append(getString(R.string.login_activity_ip_tip))
                            .toString());
                }

                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("onSuccess: ", response.body());
                    // The pattern is not anchored, so the first dotted group of four numbers
                    // anywhere in the body is taken, each number from 0 to 255 with no leading
                    // zero. If nothing matches, no toast appears.
                    Pattern pattern = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
                    Matcher matcher = pattern.matcher(response.body());
                    if (matcher.find()) {
                        toast(new StringBuilder("IP:")
                                .append(matcher.group())
                                .append(getString(R.string.login_activity_ip_tip))
                                .toString());
                    }
                }
            });
        } else {
            toast(new StringBuilder("IP:0.0.0.0")
                    .append(getString(R.string.login_activity_ip_tip))
                    .toString());
        }
    }



    private void onParseIntent() {
        // Returns early unless the kick-out flag is set. A non-empty description becomes the
        // dialog body; otherwise the generic kick-out text is formatted with an empty argument.
        boolean kick = getIntent().getBooleanExtra(KICK_OUT, false);
        if (!kick) {
            return;
        }
        String kickDesc = getIntent().getStringExtra(KICK_OUT_DESC);
        if (!TextUtils.isEmpty(kickDesc)) {
            EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.login_activity_kickout_notify), kickDesc, getString(R.string.contact_tag_fragment_sure), true, null);
        } else {
            String content = String.format(getString(R.string.login_activity_kickout_content), "");
            EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.login_activity_kickout_notify), content, getString(R.string.contact_tag_fragment_sure), true, null);
        }
    }

    /**
     * 跳转
     */
    public static void start(Context context) {
        // Plain launch with no kick-out and an empty description.
        start(context, false, "");

    }

    public static void start(Context context, boolean kickOut, String kickDesc) {


        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing login screen and hands
        // the intent to it through onNewIntent, instead of creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        intent.putExtra(KICK_OUT_DESC, kickDesc);
        // A non-empty current account is also saved as the default user name so later screens fall
        // back to it; otherwise the saved name is passed.
        String account = Preferences.ACCOUNT_CURRENT;
        if (StringUtil.isEmpty(account)) {
            account = Preferences.getUserName();
        } else {
            Preferences.saveUserName(account);
        }
        intent.putExtra("account", account);

        context.startActivity(intent);
    }

    /**
     * Like the three-argument start, but passes the given account and password unchanged, so
     * onNewIntent also fills the password field; Preferences are not touched.
     */
    public static void start(Context context, boolean kickOut, String kickDesc, String account, String password) {


        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT, kickOut);
        intent.putExtra(KICK_OUT_DESC, kickDesc);
        intent.putExtra("account", account);
        intent.putExtra("password", password);

        context.startActivity(intent);
    }

    @OnClick({R.id.btn_login, R.id.register,R.id.btn_ys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens a WebActivity titled with the comment_setting_activity_ys string, at the
            // address returned by Preferences.getYs.
            case R.id.btn_ys: WebActivity.start(this, getResources().getString(R.string.comment_setting_activity_ys),
                    Preferences.getYs());
                break;
            case R.id.btn_login:
                toLogin();
                break;
            case R.id.register:
                // If settings never arrived, RegisterActivity gets an empty config with code 0
                // instead of null.
                if (mBean == null) {
                    mBean = new RegisterConfigBean();
                    mBean.setCode(0);
                    mBean.setData(new RegisterConfigBean.DataBean());
                }
                RegisterActivity.start(this, mBean);
                break;
        }
    }
}
