/*
 * Edits the user's bio. The launcher passes the current bio as the "data" extra, and initView puts
 * it in the field with the cursor at its end. The right-hand button calls setBio, which refuses
 * empty text and posts the rest through HttpUtil.modifyBio. On code 0 it stores the bio with
 * Preferences.saveBio, broadcasts a "refresh" intent and finishes; on any other code it toasts the
 * server's message and stays open.
 */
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

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class SetBioActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_bio)
    public EditText et_bio;
    /**
     * The bio passed at launch. It must not be null, because initView calls data.length() on it.
     */
    private String data;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_set_bio;
    }

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.contact_list_activity_complete);
        data = getIntent().getStringExtra("data");
        et_bio.setText(data);
        // Puts the cursor after the last character: for "hi" the selection is set to 2.
        et_bio.setSelection(data.length());
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                setBio();
                break;
        }
    }

    private void setBio() {
        final String bio = et_bio.getText().toString();
        // Only zero-length text is refused; whitespace-only text is still sent to the server.
        if (TextUtils.isEmpty(bio)) {
            toast(getString(R.string.set_bio_activity_input));
            return;
        }
        // The returned dialog is kept so that exactly this instance is dismissed in the callback.
        final TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.modifyBio(bio, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.doDismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (checkBean.getCode() == 0) {
                    toast(getString(R.string.modify_activity_modify_success));
                    // bio is the final copy taken before the request, so the stored value is what
                    // was sent even if the field changed while the request was in flight.
                    Preferences.saveBio(bio);
                    // The broadcast carries the action "refresh" and is sent before finish(),
                    // while the activity is still a valid context.
                    sendBroadcast(new Intent("refresh"));
                    finish();
                } else {
                    toast(checkBean.getMsg());
                }
            }
        }));
    }

    /**
     * data is required: initView reads it without a null check.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, SetBioActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
}
