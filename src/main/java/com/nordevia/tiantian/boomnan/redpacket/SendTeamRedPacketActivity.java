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

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.StringCallback;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 发送群红包
 */
public class SendTeamRedPacketActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.et_count)
    public EditText et_count;
    @BindView(R.id.rv_team_number)
    public TextView rv_team_number;
    @BindView(R.id.tv_all_money)
    public TextView tv_all_money;
    @BindView(R.id.et_money)
    public EditText et_money;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.et_content)
    public EditText et_content;

    private PayDialog mPayDialog;
    /**
     * Group member count from the caller, used only for the header label. It is not the packet
     * count typed in et_count.
     */
    private int count;
    /**
     * "1" pairs with the first type option and "0" with the second. It decides how tv_money is
     * derived and is sent as the last request argument.
     */
    private String rand = "1";


    /**
     * Same pattern as the single-packet screen: no leading zeros and at most two fraction digits.
     */
    public static boolean isNumber(String text) {
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
        return pattern.matcher(text).matches();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_send_team_red_packet;
    }

    /**
     * Count is checked before amount, so with both empty the count message wins. The total in
     * tv_money is not checked here.
     */
    private void sendRedPacket() {
        String money = et_money.getText().toString();
        String number = et_count.getText().toString();
        if (TextUtils.isEmpty(number)) {
            toast(getString(R.string.send_team_red_packet_type_3));
            return;
        }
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
        String content = et_content.getText().toString();
        // This shadows the member-count field and holds the packet count typed by the user.
        String count = et_count.getText().toString();

        if (TextUtils.isEmpty(content)) {
            content = getResources().getString(R.string.send_sing_red_packet_default_content);
        }
        TipDialog loadingDialog = WaitDialog.show(this, getString(R.string.app_wait));
        // The amount sent is tv_money, the derived total, not et_money. With rand "0", 5 packets
        // of 2.5 send "12.5".
        HttpUtil.sendRedPacket("1", "", count,
                tv_money.getText().toString(),
                paypwd, content, rand, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TipDialog.dismiss();
                        SendRedPacketBean sendRedPacketBean = GsonUtils.parseJSON(response.body(),
                                SendRedPacketBean.class);
                        // On code 0 the packet returns to the caller under "data". Otherwise the
                        // pay dialog stays open.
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

    /**
     * Type picker. rand and the labels change at once even if count or amount is empty, but
     * tv_money is only recomputed when both are filled (for the second type, with a valid amount).
     */
    private void setType() {
        BottomMenu listDialog = BottomMenu.show(this,
                new String[]{getString(R.string.send_team_red_packet_type_4),
                        getString(R.string.send_team_red_packet_type_5)}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int position) {
                        String count = et_count.getText().toString();
                        String money = et_money.getText().toString();

                        switch (position) {
                            case 0:
                                tv_type.setText(R.string.send_team_red_packet_type_4);
                                rand = "1";
                                tv_all_money.setText(R.string.send_team_red_packet_type_6);

                                if (TextUtils.isEmpty(count)) {
                                    return;
                                }
                                if (TextUtils.isEmpty(money)) {
                                    return;
                                }
                                tv_money.setText(money);
                                break;
                            case 1:
                                tv_type.setText(R.string.send_team_red_packet_type_5);
                                rand = "0";
                                tv_all_money.setText(R.string.send_team_red_packet_type_7);

                                if (TextUtils.isEmpty(count)) {
                                    return;
                                }
                                if (!isNumber(money)) {
                                    return;
                                }
                                // The second option treats the amount as per packet, so count 4
                                // and 1.5 give "6.0".
                                BigDecimal total = new BigDecimal(money).multiply(new BigDecimal(count));
                                tv_money.setText(String.valueOf(total));
                                break;
                            default:
                                break;
                        }
                    }
                });
        listDialog.cancelButtonText = getString(R.string.cancel);
        listDialog.refreshView();
    }


    private void showPayDialog() {
        mPayDialog = new PayDialog(this);
        mPayDialog.show();
        mPayDialog.setClick(this::sendRp);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.send_sing_red_packet));
        // Defaults to 0 when the caller omits "count".
        count = getIntent().getIntExtra("count", 0);
        rv_team_number.setText(getString(R.string.send_team_red_packet_type_1) + count + getString(R.string.send_team_red_packet_type_2));

        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = et_money.getText().toString();
                // Rejects counts starting with 0. setText("") fires this watcher again with empty
                // text, which returns at the next check.
                if (s.toString().startsWith("0")) {
                    et_count.setText("");
                    return;
                }
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (!isNumber(money)) {
                    return;
                }

                // Same rule as setType: rand "1" shows the amount as entered, otherwise amount
                // times count.
                if (rand.equals("1")) {
                    tv_money.setText(money);
                } else {
                    BigDecimal total = new BigDecimal(money).multiply(new BigDecimal(s.toString()));
                    tv_money.setText(String.valueOf(total));
                }
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String count = et_count.getText().toString();

                // Empty text also fails this pattern, so clearing the field shows the toast too,
                // and tv_money keeps its last value.
                if (!isNumber(s.toString())) {
                    toast(getString(R.string.send_sing_red_packet_right_money));
                    return;
                }
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (TextUtils.isEmpty(count)) {
                    return;
                }

                if (rand.equals("1")) {
                    tv_money.setText(s.toString());
                } else {
                    BigDecimal total = new BigDecimal(s.toString()).multiply(new BigDecimal(count));
                    tv_money.setText(String.valueOf(total));
                }
            }
        });
    }

    /**
     * Both the send button and the type label route here.
     */
    @OnClick({R.id.btn_send, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendRedPacket();
                break;
            case R.id.tv_type:
                setType();
                break;
            default:
                break;
        }
    }
}
