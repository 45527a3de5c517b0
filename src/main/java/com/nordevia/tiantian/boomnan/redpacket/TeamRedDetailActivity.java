/*
 * Shows the details of a team red packet: the sender's avatar and name, the packet's words, count
 * and amount, and a paged list of claims. initView reads the "redid" and "sendAccount" extras,
 * sets a load-more listener and fetches page 1. Each response from getDetail flows into
 * initAdapter, which builds the adapter on the first page and appends later pages, and into
 * initUI, which refreshes the header and looks for the current user's amount in that page. The
 * size field links each response to the next load-more, since only a page of exactly 10 items
 * allows another request.
 */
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
import butterknife.OnClick;

import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.adapter.TeamRedAdapter;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.RedDetailBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

/**
 * 群红包界面
 */
public class TeamRedDetailActivity extends BaseActivity {

    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.tv_words)
    public TextView tv_words;
    @BindView(R.id.tv_detail)
    public TextView tv_detail;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_money)
    public TextView tv_money;

    private String redid;
    private String sendAccount;
    /**
     * Item count of the latest page; a value of 10 means another page may exist.
     */
    private int size;

    private TeamRedAdapter mAdapter;
    /**
     * Page requested by the next getDetail call, starting at 1.
     */
    private int page = 1;
    /**
     * Set by the first load-more and never cleared, so every later response is appended to the
     * existing adapter and runs without the wait dialog.
     */
    private boolean isLoadMore = false;


    /**
     * The layout fullscreen flag plus a transparent status bar let the content draw behind the
     * status bar.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        //设置状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_team_red_detail;
    }

    @Override
    public void initView() {
        redid = getIntent().getStringExtra("redid");
        sendAccount = getIntent().getStringExtra("sendAccount");
        list.setLayoutManager(new LinearLayoutManager(this));
        // Sender profile from the NIM UIKit user info provider, used for the header avatar and
        // name.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(sendAccount);
        ImageUtils.loadImage(this, userInfo.getAvatar(), avatar);
        tv_nick.setText(userInfo.getName() + getString(R.string.one_to_one_give_red_activity_send_red));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A page shorter than 10 means the list is complete, so no further page is
                // requested.
                if (size == 10) {
                    isLoadMore = true;
                    page++;
                    getDetail();
                    // Closes the load-more footer after a 500 ms delay instead of waiting for the
                    // response.
                    refreshLayout.finishLoadMore(500);
                }
            }
        });
        getDetail();
    }

    private void getDetail() {
        if (!isLoadMore) {
            WaitDialog.show(this, getString(R.string.app_wait));
        }
        HttpUtil.redDetail(redid, page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isLoadMore) {
                    TipDialog.dismiss();
                }
                RedDetailBean redDetailBean = GsonUtils.parseJSON(response.body(), RedDetailBean.class);
                // A non-zero code on any page, first or later, shows a toast and closes the
                // screen.
                if (redDetailBean.getCode() == 0) {
                    RedDetailBean.DataBean data = redDetailBean.getData();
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

    private void initAdapter(List<RedDetailBean.DataBean.ListBean> list) {
        size = list.size();
        // For example, if page 1 returns 10 items, load-more stays on; if page 2 then returns 4,
        // they are appended and the footer is set to no more data.
        if (isLoadMore) {
            mAdapter.addData(list);
            mAdapter.notifyDataSetChanged();
            if (size < 10) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // The first page builds a new adapter, and a first list under 10 items disables
            // load-more entirely.
            mAdapter = new TeamRedAdapter(this);
            mAdapter.setNewData(list);
            TeamRedDetailActivity.this.list.setAdapter(mAdapter);
            if (size < 10) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    private void initUI(RedDetailBean.DataBean data) {
        tv_words.setText(data.getRedinfo().getWords());
        // The header detail is the packet count, a text resource, the amount, then another text
        // resource.
        tv_detail.setText(data.getRedinfo().getCount() + getString(R.string.one_to_one_send_red_activity_type_1) +
                data.getRedinfo().getAmount() + getString(R.string.one_to_one_send_red_activity_type_3));

        // Only the current page is searched for the logged-in account, so tv_money keeps its
        // previous value when that account's claim is on a different page.
        for (int i = 0; i < data.getList().size(); i++) {
            if (data.getList().get(i).getUser_id().toString().equals(Preferences.getUserAccount())) {
                tv_money.setText(data.getList().get(i).getAmount());
            }
        }
    }


    @OnClick(R.id.btn_to_wallet)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btn_to_wallet) {
            // Hands off to NIMRedPacketClient.startWalletActivity with this activity as the
            // context.
            NIMRedPacketClient.startWalletActivity(this);
        }
    }

    /**
     * redid is stored as the "redid" extra and sendAccount as "sendAccount", the sender whose avatar
     * and name head the screen.
     */
    public static void start(Context context, String redid, String sendAccount) {
        Intent intent = new Intent(context, TeamRedDetailActivity.class);
        intent.putExtra("redid", redid);
        intent.putExtra("sendAccount", sendAccount);
        context.startActivity(intent);
    }
}
