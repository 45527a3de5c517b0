package com.nordevia.tiantian.boomnan.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.RedDetailBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.lzy.okgo.callback.StringCallback;
import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;

/**
 * Shows a received one-to-one packet: the sender, their words and the claimed amount, loaded from
 * the server.
 */
public class OneToOneGiveRedActivity extends BaseActivity {
    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.tv_words)
    public TextView tv_words;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;

    private String redid;
    private String sendAccount;
    /**
     * The amount comes from the first list entry, so the list must hold at least one entry.
     */
    private void initUI(RedDetailBean.DataBean data) {
        RedDetailBean.DataBean.ListBean listBean = data.getList().get(0);
        tv_money.setText(listBean.getAmount());
        tv_words.setText(data.getRedinfo().getWords());
    }

    /**
     * Both extras are read back in initView under the same keys.
     */
    public static void start(Context context, String redid, String sendAccount) {
        Intent intent = new Intent(context, OneToOneGiveRedActivity.class);
        intent.putExtra("redid", redid);
        intent.putExtra("sendAccount", sendAccount);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Lets the layout extend under the transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initData() {
        // This dialog is closed through dismissAll in the callback, not through this reference.
        final TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.redDetail(redid, 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                RedDetailBean redDetailBean = GsonUtils.parseJSON(response.body(), RedDetailBean.class);
                // The content stays hidden unless the code is 0. Any other code shows the server
                // message and closes the screen.
                if (redDetailBean.getCode() == 0) {
                    RedDetailBean.DataBean data = redDetailBean.getData();
                    initUI(data);
                    ll_view.setVisibility(View.VISIBLE);
                } else {
                    toast(redDetailBean.getMsg());
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        // initData sends redid in its request, so it depends on this having run first.
        redid = getIntent().getStringExtra("redid");
        sendAccount = getIntent().getStringExtra("sendAccount");
        // User info for sendAccount is expected to be available here, because its avatar and name
        // are used directly.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(sendAccount);
        ImageUtils.loadImage(this, userInfo.getAvatar(), avatar);
        tv_nick.setText(userInfo.getName() + getString(R.string.one_to_one_give_red_activity_send_red));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_one_to_one_give_red;
    }


    /**
     * Only the wallet button is bound to this handler.
     */
    @OnClick({R.id.btn_to_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_wallet:
                NIMRedPacketClient.startWalletActivity(this);
                break;
        }
    }
}
