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
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;

/**
 * Screen for editing the user's nickname. It opens with the current nickname already filled in and
 * submits the edited value to the server.
 */
public class SetNickNameActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_nick)
    public EditText et_nick;

    private String data;


    /**
     * The "data" extra carries the current nickname, which initView reads back and shows in
     * et_nick.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, SetNickNameActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.contact_list_activity_complete);

        data = getIntent().getStringExtra("data");

        et_nick.setText(data);
        // Places the cursor after the pre-filled text. For example, a 5-character nickname puts it
        // at index 5, ready for appending or deleting.
        et_nick.setSelection(data.length());
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_set_nick_name;
    }


    private void setNickName() {
        final String nickname = et_nick.getText().toString();
        // Empty input only shows a prompt; no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            toast(getString(R.string.set_nick_activity_input));
            return;
        }

        TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));

        HttpUtil.modifyNick(nickname, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Code 0 means the server accepted the change. Any other code shows the server's
                // message and keeps the screen open for another try.
                if (bean.getCode() == 0) {
                    toast(getString(R.string.modify_activity_modify_success));
                    // Stores the nickname captured when the request was sent, not whatever the
                    // field holds now.
                    Preferences.saveNickName(nickname);
                    // Screens listening for the "refresh" action reload once the new nickname has
                    // been stored locally.
                    sendBroadcast(new Intent("refresh"));
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }
        }));
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                setNickName();
                break;
        }
    }
}
