package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.WalletBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;

/**
 * Shows the wallet balance and links to recharge, withdraw and the bill list. Server code 2 sends
 * the user to set a payment password instead.
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.tv_money)
    public TextView tv_money;

    /**
     * Cleared once the password screen opens. From then on, a refetch on resume shows the balance
     * but never reopens the password screen in this activity instance.
     */
    private boolean isRefresh = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    private WalletBean mWalletBean;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.wallet_activity_title));
        tv_right.setText(R.string.wallet_activity_bill);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when returning from recharge, withdraw or the password screen, so the
        // balance is refetched each time the screen comes back.
        getWallet();
    }

    @OnClick({R.id.btn_recharge, R.id.btn_withdraw, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                RechargeActivity.start(WalletActivity.this);
                break;
            case R.id.btn_withdraw:
                // Passes the balance from the most recent wallet response. mWalletBean is assigned
                // only in getWallet; until a response with code 0 the tap does nothing.
                if (mWalletBean != null && mWalletBean.getCode() == 0) {
                    WithdrawActivity.start(WalletActivity.this, mWalletBean.getData().getBalance());
                }
                break;
            case R.id.tv_right:
                BillListActivity.start(WalletActivity.this);
                break;
        }
    }

    /**
     * 如果未设置密码，先设置密码
     */
    private void getWallet() {
        final TipDialog mLoadingDialog = WaitDialog.show(WalletActivity.this, getString(R.string.app_wait));
        HttpUtil.walletDetail(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                mWalletBean = GsonUtils.parseJSON(response.body(), WalletBean.class);
                // Code 0 shows the balance after a yen sign, for example a balance of 12.50 shows
                // "¥12.50". Any code other than 0 or 2 leaves the text unchanged.
                if (mWalletBean.getCode() == 0) {
                    tv_money.setText(new StringBuilder("\u00a5").append(mWalletBean.getData().getBalance()).toString());
                } else if (mWalletBean.getCode() == 2 && isRefresh) {
                    isRefresh = false;
                    SetPayPswActivity.start(WalletActivity.this, "");
                }
                Log.e("111", new StringBuilder("===").append(response.body()).toString());
            }
        }));
    }
}
