/*
 * Invite-code step of registration: it receives the account, password, config bean and SMS code
 * from RegisterActivity, asks for an invite code, and forwards all of them to RegisterActivity3
 * with that code added. Close just finishes this screen.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.RegisterConfigBean;

public class RegisterActivity2 extends BaseActivity {

    @BindView(R.id.et_code)
    public EditText et_code;

    private RegisterConfigBean mBean;

    /**
     * Carried unchanged from the first step; this screen only reads them in order to pass them on.
     */
    private String account;
    private String password;

    private String code;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_register2;
    }


    /**
     * These extra keys must match the ones initView reads back.
     */
    public static void start(Context context, String account, String password, RegisterConfigBean bean, String code) {
        Intent intent = new Intent(context, RegisterActivity2.class);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        intent.putExtra("data", bean);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        account = getIntent().getStringExtra("account");
        password = getIntent().getStringExtra("password");
        code = getIntent().getStringExtra("code");
        mBean = (RegisterConfigBean) getIntent().getSerializableExtra("data");
    }


    @OnClick({R.id.close, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;

            case R.id.next:
                next();
                break;
        }
    }

    private void next() {
        String invite_code = et_code.getText().toString();
        // An empty invite code stops here with a toast; any non-empty text is passed on unchecked.
        if (TextUtils.isEmpty(invite_code)) {
            toast(getString(R.string.register_avtivity2_invite_code));
            return;
        }
        RegisterActivity3.start(this, account, password, invite_code, mBean, code);
    }
}
