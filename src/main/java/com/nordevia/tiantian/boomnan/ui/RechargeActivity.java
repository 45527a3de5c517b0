/*
 * Lets the user pick a payment channel and submit a recharge amount. A tap on the type row opens a
 * two-entry bottom menu that sets type and the row's icon and label. A tap on the recharge button
 * checks the typed amount, shows a wait dialog and sends type and amount to the server, clearing
 * the field when the reply's code is 0 and toasting the reply's message either way. The annotated
 * fields and the click handler are wired up by RechargeActivity_ViewBinding.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.iv_type)
    public ImageView iv_type;

    @BindView(R.id.tv_type)
    public TextView tv_type;

    @BindView(R.id.et_money)
    public EditText et_money;

    /**
     * Channel code sent with each recharge; it starts at 1, the same value the first menu entry
     * (position 0) sets.
     */
    private int type = 1;

    /**
     * Opens the screen from any Context; no extras are needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.recharge_avtivity_title));
    }

    /**
     * Both the type row and the recharge button land here, and any other id falls through doing
     * nothing.
     */
    @OnClick({R.id.ll_type, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                setType();
                break;

            case R.id.btn_recharge:
                recharge();
                break;
        }
    }

    //type 0支付宝  1微信
    private void recharge() {
        // The amount is sent to the server as the raw text, guarded only by the two checks below.
        String money = et_money.getText().toString();
        if (TextUtils.isEmpty(money)) {
            toast(getString(R.string.recharge_avtivity_input));
            return;
        }
        // Any text beginning with 0 is refused, so "05" and "0.5" both get the error toast while
        // "50" passes.
        if (money.startsWith("0")) {
            toast(getString(R.string.recharge_avtivity_right_input));
            return;
        }
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.recharge(type, money, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Code 0 counts as success and empties the field for the next entry; the server's
                // message is toasted in both cases.
                if (bean.getCode() == 0) {
                    et_money.setText("");
                }
                toast(bean.getMsg());
            }
        }));
    }

    private void setType() {
        // Menu position and type are crossed: position 0, the recharge_avtivity_wechat entry, sets
        // type 1, and position 1, the recharge_avtivity_zhi entry, sets type 0, matching the codes
        // noted above recharge().
        BottomMenu listDialog =
                BottomMenu.show(this, new String[]{getString(R.string.recharge_avtivity_wechat), getString(R.string.recharge_avtivity_zhi)}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int position) {
                        switch (position) {
                            case 0:
                                type = 1;
                                iv_type.setImageResource(R.mipmap.wallet_wx);
                                tv_type.setText(R.string.recharge_avtivity_wechat_recharge);
                                break;

                            case 1:
                                type = 0;
                                iv_type.setImageResource(R.mipmap.wallet_zfb);
                                tv_type.setText(R.string.recharge_avtivity_zhi_recharge);
                                break;
                        }
                    }
                });
        // Set before refreshView() so the cancel button shows the localized text.
        listDialog.cancelButtonText = getString(R.string.cancel);
        listDialog.refreshView();
    }
}
