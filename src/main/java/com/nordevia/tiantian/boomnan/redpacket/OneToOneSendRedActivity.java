package com.nordevia.tiantian.boomnan.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.adapter.TeamRedAdapter;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.RedDetailBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.lzy.okgo.callback.StringCallback;
import com.kongzue.dialog.v3.WaitDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.List;

/**
 * The sender's view of their own one-to-one packet: their words, a summary line and the list of
 * claims.
 */
public class OneToOneSendRedActivity extends BaseActivity {


    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.tv_words)
    public TextView tv_words;
    @BindView(R.id.tv_detail)
    public TextView tv_detail;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;

    private String redid;
    private String sendAccount;
    private TeamRedAdapter mAdapter;

    /**
     * A new adapter is created on each load and replaces any earlier one.
     */
    private void initAdapter(List<RedDetailBean.DataBean.ListBean> list) {
        mAdapter = new TeamRedAdapter(this);
        mAdapter.setNewData(list);
        this.list.setAdapter(mAdapter);
    }

    private void initUI(RedDetailBean.DataBean data) {
        tv_words.setText(data.getRedinfo().getWords());
        // The summary is count, type_1, amount, then a suffix chosen by whether anyone has
        // claimed: type_2 for an empty list, otherwise type_3. For example, count 1 and amount 5
        // give "1" + type_1 + "5" + type_2.
        if(data.getList().size()==0){
            tv_detail.setText(data.getRedinfo().getCount()+getString(R.string.one_to_one_send_red_activity_type_1)+data.getRedinfo().getAmount()+getString(R.string.one_to_one_send_red_activity_type_2));
        }else{
            tv_detail.setText(data.getRedinfo().getCount()+getString(R.string.one_to_one_send_red_activity_type_1)+data.getRedinfo().getAmount()+getString(R.string.one_to_one_send_red_activity_type_3));
        }

    }

    public static void start(Context context, String redid,String sendAccount) {
        Intent intent = new Intent(context, OneToOneSendRedActivity.class);
        intent.putExtra("redid",redid);
        intent.putExtra("sendAccount",sendAccount);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initData() {
        // Closed through dismissAll in the callback, not through this reference.
        final TipDialog dialog = WaitDialog.show(this,getString(R.string.app_wait));
        HttpUtil.redDetail(redid, 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                RedDetailBean redDetailBean = GsonUtils.parseJSON(response.body(),RedDetailBean.class);
                if(redDetailBean.getCode()==0){
                    RedDetailBean.DataBean data = redDetailBean.getData();
                    // On code 0 the adapter is filled and the summary set before the content is
                    // shown. Any other code shows the message and finishes.
                    initAdapter(data.getList());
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
        // The layout manager is set here, before initData delivers the adapter.
        list.setLayoutManager(new LinearLayoutManager(this));
        redid = getIntent().getStringExtra("redid");
        sendAccount = getIntent().getStringExtra("sendAccount");
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(sendAccount);
        ImageUtils.loadImage(this, userInfo.getAvatar(), avatar);
        // The name suffix reuses the give-activity string resource.
        tv_nick.setText(userInfo.getName() + getString(R.string.one_to_one_give_red_activity_send_red));
    }

    @Override
    public int setLayoutResourceID() {
        // Uses the shared red detail layout.
        return R.layout.activity_red_detail;
    }

}
