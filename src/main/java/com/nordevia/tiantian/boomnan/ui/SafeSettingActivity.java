package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.QuestionBean;
import com.nordevia.tiantian.boomnan.bean.WalletBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * Security settings hub linking to the login-password, security-question, payment-password and
 * login-devices screens.
 */
public class SafeSettingActivity extends BaseActivity {
    @BindView(R.id.ll_setPayPsw_view)
    public LinearLayout ll_setPayPsw_view;
    @BindView(R.id.ll_setPayPsw)
    public LinearLayout ll_setPayPsw;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_safe_setting;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.safe_setting_activity_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wallet state is reloaded on every resume, so coming back from another screen updates
        // which payment-password row is shown.
        getWallet();
    }

    @OnClick({R.id.ll_modify, R.id.ll_answer, R.id.ll_forget_psw, R.id.ll_setPayPsw, R.id.ll_modify_pay, R.id.ll_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_modify:
                ModifyActivity.start(this);
                break;
            case R.id.ll_answer:
                getUserQuestion();
                break;
            case R.id.ll_forget_psw:
                GetPayPswActivity.start(this);
                break;
            case R.id.ll_setPayPsw:
                SetPayPswActivity.start(this, "");
                break;
            case R.id.ll_modify_pay:
                ModifyPayPswActivity.start(this);
                break;
            case R.id.ll_device:
                DeviceListActivity.start(this);
                break;
        }
    }

    private void getWallet() {
        final TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.walletDetail(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                WalletBean walletBean = GsonUtils.parseJSON(response.body(), WalletBean.class);
                // Code 2 shows ll_setPayPsw and any other code shows ll_setPayPsw_view; the other
                // row is hidden, so a later resume shows the wallet's current state.
                if (walletBean.getCode() == 2) {
                    ll_setPayPsw.setVisibility(View.VISIBLE);
                    ll_setPayPsw_view.setVisibility(View.GONE);
                } else {
                    ll_setPayPsw_view.setVisibility(View.VISIBLE);
                    ll_setPayPsw.setVisibility(View.GONE);
                }
            }
        }));
    }

    private void getUserQuestion() {
        final TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.getUserQuestion(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                QuestionBean bean = GsonUtils.parseJSON(response.body(), QuestionBean.class);
                // Code 0 means a question is already set, and its text is passed on for editing.
                // Any other code opens the screen for setting one, with the flag false.
                if (bean.getCode() == 0) {
                    // getData() is read only when the code is 0.
                    ModifyQuestionActivity.start(SafeSettingActivity.this, bean.getData().getQuestion());
                } else {
                    SetQuestionActivity.start(SafeSettingActivity.this, false);
                }
            }
        }));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SafeSettingActivity.class));
    }
}
