/*
 * First registration step: collects an account, password, optional SMS code and an agreement tick,
 * checks the account with the server, then opens the next step. The RegisterConfigBean passed in
 * decides two branches: getIsmustmobile() == 1 makes the account a phone number and shows the code
 * row, and getIsinvitecode() == 1 sends the user to RegisterActivity2 for an invite code instead
 * of straight to RegisterActivity3. Requesting a code starts a countdown driven by mHandler, which
 * keeps the code button disabled until it ends and is cleared in onDestroy.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.RegisterConfigBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.PhoneUtils;

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.lzy.okgo.callback.StringCallback;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_account)
    public EditText etAccount;

    @BindView(R.id.et_psw)
    public EditText etPsw;

    @BindView(R.id.ll_code)
    public View ll_code;

    @BindView(R.id.et_code)
    public EditText et_code;

    @BindView(R.id.checkbox)
    public CheckBox checkbox;

    @BindView(R.id.btn_code)
    public TextView btn_code;

    @BindView(R.id.iv_eye)
    public ImageView iv_eye;
    /**
     * false while the password is masked; each tap on the eye flips it.
     */
    private boolean isShowPassword;//代表点击眼睛的不同状态

    /**
     * Countdown length in one-second ticks, and the value mCount returns to once a countdown ends.
     */
    private static final int TOTAL = 60;

    /**
     * Registration settings from the intent; after initView neither the bean nor its data is null,
     * and both are passed on to the later steps.
     */
    private RegisterConfigBean mBean;

    /**
     * Seconds left on the code button, lowered by one per handler tick.
     */
    private int mCount = TOTAL;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_register;
    }

    /**
     * The bean travels as a Serializable extra under "data", the key initView reads back.
     */
    public static void start(Context context, RegisterConfigBean bean) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        mBean = (RegisterConfigBean) getIntent().getSerializableExtra("data");
        // Without config data, the plain account form is shown with the code row hidden, and empty
        // settings, as LoginActivity makes when it has none, go on to the next steps.
        if (mBean == null || mBean.getData() == null) {
            mBean = new RegisterConfigBean();
            mBean.setData(new RegisterConfigBean.DataBean());
        }
        // The same flag is read again in check(), so the hint, the code row and the validation
        // rules follow one value.
        if (mBean != null && mBean.getData() != null && mBean.getData().getIsmustmobile() == 1) {
            // 表示有验证码
            etAccount.setHint(getString(R.string.login_activity_phone));
            ll_code.setVisibility(View.VISIBLE);
        } else {
            etAccount.setHint(getString(R.string.register_avtivity_account));
            ll_code.setVisibility(View.GONE);
        }

        //        点击切换小图标
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable image = null;
                // The first tap reveals the text and shows the closed-eye icon; the next tap masks
                // it again with the open-eye icon.
                if (isShowPassword == false) {
                    image = getResources().getDrawable(R.mipmap.icon_eye_close);
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPassword = (!isShowPassword);
                    iv_eye.setImageDrawable(image);
                    // Moving the selection to the text length puts the cursor back after the last
                    // character once the transformation has changed.
                    etPsw.setSelection(etPsw.getText().length());
                } else {
                    image = getResources().getDrawable(R.mipmap.icon_eye_open);
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPassword = (!isShowPassword);
                    iv_eye.setImageDrawable(image);
                    etPsw.setSelection(etPsw.getText().length());
                }
            }
        });
        //        只有在获取焦点时候显示图标
        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获得焦点
                    iv_eye.setVisibility(View.VISIBLE);
                } else {
                    iv_eye.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * close and to_login both just finish this screen, returning to whatever started it.
     */
    @OnClick({R.id.btn_code, R.id.close, R.id.to_login, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                check();
                break;

            case R.id.btn_code:
                getCode();
                break;

            case R.id.close:
            case R.id.to_login:
                finish();
                break;
        }
    }

    private void getCode() {
        // The code is sent to the typed account, so it must already pass PhoneUtils.isMobile, even
        // before check() runs.
        String phone = etAccount.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.register_avtivity_phone));
            return;
        }
        if (!PhoneUtils.isMobile(phone)) {
            toast(getString(R.string.register_avtivity_right_phone));
            return;
        }
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.getCode(phone, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("111", "获取验证码==" + response.body());
                TipDialog.dismiss();
                try {
                    CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                    // Code 0 disables the button and sends the first tick at once, so the label
                    // shows 59s right away; any other code toasts the server's message and leaves
                    // the button usable.
                    if (checkBean.getCode() == 0) {
                        btn_code.setEnabled(false);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        toast(checkBean.getMsg());
                    }
                } catch (Exception e) {

                }
            }

            // A failed request only closes the wait dialog, with no toast, and the button stays
            // enabled for a retry.
            @Override
            public void onError(Response<String> response) {
                TipDialog.dismiss();
            }
        });
    }

    /**
     * Bound to the looper of the thread that builds the activity; each message is one tick, and a
     * tick reposts itself one second later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Starting from 60, the first tick shows 59s; after 58 more ticks, the one that brings
            // mCount to 0 restores the label, resets mCount to 60 and enables the button again,
            // about 59 seconds after the request.
            mCount--;
            if (mCount > 0) {
                //正在控件倒计时
                btn_code.setText(mCount + "s");
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                //控件倒计时完成
                btn_code.setText(R.string.register_avtivity_verify_code);
                mCount = TOTAL;
                if (btn_code != null) {
                    btn_code.setEnabled(true);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ticks stop with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The checks run in order and stop at the first failure: account, password, agreement box,
     * then the code and the phone format only when getIsmustmobile() == 1.
     */
    private void check() {
        String account = etAccount.getText().toString();
        String password = etPsw.getText().toString();
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast(getString(R.string.register_account_activity_account));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast(getString(R.string.register_account_activity_psw));
            return;
        }
        if (checkbox.isChecked() == false) {
            toast(getString(R.string.register_avtivity_ys));
            return;
        }

        // The code is required only in phone mode; otherwise whatever is in the code field, empty
        // or not, is still passed on.
        if (mBean.getData().getIsmustmobile() == 1 && TextUtils.isEmpty(code)) {
            toast(getString(R.string.register_avtivity_input_code));
            return;
        }
        //getIsmustmobile() == 1 表示必须使用手机号注册
        if (mBean.getData().getIsmustmobile() == 1) {
            if (!PhoneUtils.isMobile(account)) {
                toast(getString(R.string.register_avtivity_right_phone));
                return;
            }
            // Phone mode asks the server whether the number is free; the other mode checks the
            // username together with the password.
            checkMobile(account, password, code);
        } else {
            checkUsername(account, password, code);
        }
    }


    private void checkMobile(String account, String password, String code) {
        // Code 0 means the account is available; the user then goes to RegisterActivity2 when
        // invite codes are required, or straight to RegisterActivity3 with an empty invite code.
        HttpUtil.checkMobileAvailable(account, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                    if (bean.getCode() == 0) {
                        if (mBean.getData().getIsinvitecode() == 1) {
                            RegisterActivity2.start(RegisterActivity.this, account, password, mBean, code);
                        } else {
                            RegisterActivity3.start(RegisterActivity.this, account, password, "", mBean, code);
                        }
                    } else {
                        toast(bean.getMsg());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows a generic message and leaves the form as it is.
                super.onError(response);
                toast(getString(R.string.is_net_bad));
            }
        });
    }

    private void checkUsername(String account, String password, String code) {
        HttpUtil.checkUsernameAvailable(account, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                    if (bean.getCode() == 0) {
                        // Same routing as checkMobile: invite flag 1 leads to RegisterActivity2,
                        // anything else to RegisterActivity3 with "" as the invite code.
                        if (mBean.getData() != null && mBean.getData().getIsinvitecode() == 1) {
                            //有邀请码
                            RegisterActivity2.start(RegisterActivity.this, account, password, mBean, code);
                        } else {
                            RegisterActivity3.start(RegisterActivity.this, account, password, "", mBean, code);
                        }
                    } else {
                        toast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                toast(getString(R.string.is_net_bad));
            }
        });
    }
}
