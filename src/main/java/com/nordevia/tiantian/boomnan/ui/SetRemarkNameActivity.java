/*
 * Edits the alias (remark name) of one friend through the NetEase IM friend service. The friend's
 * account arrives as the "data" extra and is read in initView. Tapping tv_right reads the text
 * field and sends it as the FriendFieldEnum.ALIAS field for that account.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 更改备注名 页面
 */
public class SetRemarkNameActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_remark)
    public EditText et_remark;

    /**
     * Account of the friend whose alias is changed; it is passed to updateFriendFields as the
     * first argument.
     */
    private String data;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_set_remark_name;
    }

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.contact_list_activity_complete);
        data = getIntent().getStringExtra("data");
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                setRemark();
                break;
        }
    }

    private void setRemark() {
        // An empty field is sent as "", since no check comes before the call.
        String remark = et_remark.getText().toString();
        WaitDialog.show(this, getString(R.string.app_wait));
        // Only ALIAS is put in the map, so no other friend field is part of this update.
        Map<FriendFieldEnum, Object> fields = new HashMap<>();
        fields.put(FriendFieldEnum.ALIAS, remark); // 备注名
        // Success closes the page. A failure code or an exception keeps it open with a failure
        // toast. All three paths call TipDialog.dismiss().
        NIMClient.getService(FriendService.class).updateFriendFields(data, fields).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                toast(getString(R.string.set_pay_psw_activity_set_success));
                TipDialog.dismiss();
                finish();
            }

            @Override
            public void onFailed(int code) {
                toast(getString(R.string.set_pay_psw_activity_set_failed));
                TipDialog.dismiss();
            }

            @Override
            public void onException(Throwable throwable) {
                toast(getString(R.string.set_pay_psw_activity_set_failed));
                TipDialog.dismiss();
            }
        });
    }

    /**
     * Callers pass the friend's account as data, stored under the "data" key that initView reads.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, SetRemarkNameActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
}
