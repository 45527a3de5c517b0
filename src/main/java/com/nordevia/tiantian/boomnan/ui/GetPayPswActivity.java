package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * Asks for a password and posts it through HttpUtil.resetPayPass. On an accepted reply it moves on
 * to SetPayPswActivity.
 */
public class GetPayPswActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_psw)
    public EditText et_psw;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GetPayPswActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_get_pay_psw;
    }

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        setTitle(getString(R.string.get_pay_psw_activity_title));
        tv_right.setText(R.string.contact_list_activity_complete);
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                resetPass();
                break;
            default:
                break;
        }
    }

    private void resetPass() {
        String psw = et_psw.getText().toString();
        // Empty input is rejected locally, and no request is sent.
        if (TextUtils.isEmpty(psw)) {
            toast(getString(R.string.get_pay_psw_activity_input_psw));
            return;
        }
        TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.resetPayPass(psw, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Code 0 means accepted: this screen is replaced by SetPayPswActivity, started
                // with an empty string. Any other code keeps this screen open and shows the
                // server's msg.
                if (checkBean.getCode() == 0) {
                    SetPayPswActivity.start(GetPayPswActivity.this, "");
                    finish();
                } else {
                    toast(checkBean.getMsg());
                }
            }
        }));
    }
}
