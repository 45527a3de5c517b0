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
 * Screen for changing the login password. The user types the old password, the new one and a
 * repeat, then submits with the title bar's right-hand text.
 */
public class ModifyActivity extends BaseActivity {

    @BindView(R.id.et_old_psw)
    public EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    public EditText etNewPsw;
    @BindView(R.id.et_psw_again)
    public EditText etPswAgain;
    @BindView(R.id.tv_right)
    public TextView tv_right;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_modify;
    }

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        setTitle(getString(R.string.modify_activity_title));
        tv_right.setText(getString(R.string.contact_list_activity_complete));
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                modify();
                break;
            default:
                break;
        }
    }

    private void modify() {
        String oldPsw = etOldPsw.getText().toString();
        String newPsw = etNewPsw.getText().toString();
        String pswAgain = etPswAgain.getText().toString();
        // All three fields must be non-empty. The text is not trimmed, so a field of only spaces
        // passes this check.
        if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(pswAgain)) {
            toast(getString(R.string.modify_activity_psw_empty));
            return;
        }
        // Only the new password and its repeat are compared here. The old password is sent to the
        // server unchecked.
        if (!newPsw.equals(pswAgain)) {
            toast(getString(R.string.modify_activity_psw_no_same));
            return;
        }
        TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.userModifyPass(oldPsw, newPsw, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading indicator is closed through the static call before the body is
                // parsed, so it closes on both outcomes.
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Code 0 means the change was accepted. The user is sent back to the login screen
                // and this screen is closed. Any other code shows the server's message and keeps
                // the fields for another try.
                if (checkBean.getCode() == 0) {
                    toast(getString(R.string.modify_activity_modify_success));
                    LoginActivity.start(ModifyActivity.this, false, "");
                    finish();
                } else {
                    toast(checkBean.getMsg());
                }
            }
        }));
    }
}
