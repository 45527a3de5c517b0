package com.nordevia.tiantian.boomnan.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.RedPacket;
import com.nordevia.tiantian.boomnan.bean.SendRedPacketBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.regex.Pattern;

public class SendSingRedPacketActivity extends BaseActivity {

    @BindView(R.id.et_money)
    public EditText et_money;
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.tv_money)
    public TextView tv_money;


    private PayDialog mPayDialog;

    private String targetAccount;
    /**
     * Accepts a non-negative decimal with no leading zeros and at most two fraction digits. "0",
     * "12.5", "3." and "0.05" pass; "012", ".5", "1.234" and "" fail.
     */
    public static boolean isNumber(String text) {
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        return pattern.matcher(text).matches();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_send_red_packet;
    }

    /**
     * Validation only. The request itself goes out from sendRp once the pay dialog returns a
     * password.
     */
    private void sendRedPacket() {
        String money = et_money.getText().toString();
        if (TextUtils.isEmpty(money)) {
            toast(getString(R.string.send_sing_red_packet_money));
            return;
        }
        if (!isNumber(money)) {
            toast(getString(R.string.send_sing_red_packet_right_money));
            return;
        }
        showPayDialog();
    }

    private void sendRp(String paypwd) {
        // The amount is read again at password time, so edits made while the dialog is open are
        // what gets sent.
        String money = et_money.getText().toString();
        String content = et_content.getText().toString();
        // An empty message falls back to the default string resource.
        if (TextUtils.isEmpty(content)) {
            content = getResources().getString(R.string.send_sing_red_packet_default_content);
        }
        TipDialog loadingDialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.sendRedPacket("0", targetAccount,
                "1", money, paypwd, content, "0", new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TipDialog.dismiss();
                        SendRedPacketBean sendRedPacketBean = GsonUtils.parseJSON(response.body(),
                                SendRedPacketBean.class);
                        // Code 0 means success, and the new packet goes back to the caller under
                        // "data" with RESULT_OK. On any other code the pay dialog stays open.
                        if (sendRedPacketBean.getCode() == 0) {
                            mPayDialog.dismiss();
                            RedPacket redPacket = new RedPacket();
                            redPacket.setId(sendRedPacketBean.getData().getRedid());
                            redPacket.setContent(sendRedPacketBean.getData().getWords());
                            redPacket.setTitle(getString(R.string.send_sing_red_packet_red));

                            Intent intent = new Intent();
                            intent.putExtra("data", redPacket);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            toast(sendRedPacketBean.getMsg());
                        }
                    }
                });
    }

    private void showPayDialog() {
        mPayDialog = new PayDialog(this);
        mPayDialog.show();
        // sendRp receives the password entered in this dialog. Each tap on send builds a fresh
        // dialog.
        mPayDialog.setClick(this::sendRp);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.send_sing_red_packet));
        targetAccount = getIntent().getStringExtra("targetAccount");


        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves tv_money showing its previous text.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (!isNumber(s.toString())) {
                    toast(getString(R.string.send_sing_red_packet_right_money));
                }
                tv_money.setText(s.toString());
            }
        });
    }


    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_send) {
            sendRedPacket();
        }
    }

}
