/*
 * Second step of the payment password flow: the user enters the six digits again on the same
 * keypad, and the entry is compared with the first one passed in the intent. On a match it calls
 * setPass when no old password was passed, or modifyPass otherwise. Each request shows a wait
 * dialog, reads the reply as a CheckBean, and on code 0 shows a success message and closes; any
 * other code shows the server's message. A mismatch only shows a notice.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;

public class SetPayPswAgainActivity extends BaseActivity {

    @BindView(R.id.view_1)
    public View view_1;
    @BindView(R.id.view_2)
    public View view_2;
    @BindView(R.id.view_3)
    public View view_3;
    @BindView(R.id.view_4)
    public View view_4;
    @BindView(R.id.view_5)
    public View view_5;
    @BindView(R.id.view_6)
    public View view_6;

    private View[] circleView;

    private String password = "";
    /**
     * The six digits from SetPayPswActivity, read from the "password" extra; after it equals
     * password this is the value sent to the server.
     */
    private String firstPassword;
    /**
     * TextUtils.isEmpty treats null and "" alike, so either one means there is no password yet and
     * leads to setPass.
     */
    private String oldPassword;


    public static void start(Context context, String password, String oldPassword) {
        Intent intent = new Intent(context, SetPayPswAgainActivity.class);
        intent.putExtra("password", password);
        intent.putExtra("oldPassword", oldPassword);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_pay_psw_activity_title));
        firstPassword = getIntent().getStringExtra("password");
        oldPassword = getIntent().getStringExtra("oldPassword");
        circleView = new View[]{view_1, view_2, view_3, view_4, view_5, view_6};
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_set_pay_psw_again;
    }


    @OnClick({R.id.psw_1, R.id.psw_2, R.id.psw_3, R.id.psw_4, R.id.psw_5,
            R.id.psw_6, R.id.psw_7, R.id.psw_8, R.id.psw_9, R.id.psw_0, R.id.psw_back, R.id.psw_c})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.psw_1:
            case R.id.psw_2:
            case R.id.psw_3:
            case R.id.psw_4:
            case R.id.psw_5:
            case R.id.psw_6:
            case R.id.psw_7:
            case R.id.psw_8:
            case R.id.psw_9:
            case R.id.psw_0:
                // Once six digits are entered, more digit keys are ignored until back or clear
                // shortens the entry, so extra taps neither extend a wrong entry nor send a second
                // request.
                if (password.length() == 6) return;
                password += ((TextView) view).getText().toString();

                // 校验密码是否一致
                if (password.length() == 6) {
                    // The check runs only at exactly six digits; a partial entry such as "1234" is
                    // never compared.
                    if (firstPassword.equals(password)) {
                        if (TextUtils.isEmpty(oldPassword)) {
                            setPass();
                        } else {
                            modifyPass();
                        }
                    } else {
                        // The six wrong digits stay in place; the user must remove them with back
                        // or clear before trying again.
                        toast(getString(R.string.set_pay_psw_activity_sure));
                    }
                }

                break;
            case R.id.psw_back:
                if (password.length() > 0) {
                    password = password.substring(0, password.length() - 1);
                }
                break;
            case R.id.psw_c:
                password = "";
                break;
        }

        setCircleVisible();
    }

    // 设置
    private void setPass() {
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.setPass(firstPassword, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Code 0 means success and closes the screen; any other code shows bean.getMsg()
                // and leaves the six digits entered, so typing more digits does nothing until back
                // or clear is used.
                if (bean.getCode() == 0) {
                    toast(getString(R.string.set_pay_psw_activity_set_success));
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }
        }));
    }

    // 修改
    private void modifyPass() {
        WaitDialog.show(this, getString(R.string.app_wait));
        // Same flow as setPass, but it sends oldPassword along with the new password and uses a
        // different success message.
        HttpUtil.walletModifyPass(oldPassword, firstPassword, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() == 0) {
                    toast(getString(R.string.contact_tag_fragment_modify_success));
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }
        }));
    }

    // 对点状密码进行设置（显示或隐藏）
    private void setCircleVisible() {
        // For example, pressing back at six digits leaves five, so the sixth dot is set to GONE
        // and the first five stay visible.
        int length = password.length();
        for (int i = 0; i < circleView.length; i++) {
            if (i < length) {
                circleView[i].setVisibility(View.VISIBLE);
            } else {
                circleView[i].setVisibility(View.GONE);
            }
        }
    }
}
