/*
 * Shows the user's bills as a paged list with pull-to-refresh and load-more. page, isLoadMore and
 * size are shared between the refresh listeners and the request callback. A refresh resets to page
 * 1 and rebuilds the adapter, while load-more moves to the next page and appends to it. size holds
 * the item count of the last page received and decides whether another page is requested, with 20
 * counting as a full page.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.adapter.BillAdapter;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.BillBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;

public class BillListActivity extends BaseActivity {

    @BindView ( R.id.refreshLayout )
    public SmartRefreshLayout refreshLayout;
    @BindView ( R.id.list )
    public RecyclerView list;

    private BillAdapter mAdapter;
    /**
     * Page number sent to HttpUtil.getBillList, starting at 1.
     */
    private int page = 1;
    /**
     * Set before each request so that the callback knows whether to append to the list or replace
     * it.
     */
    private boolean isLoadMore = false;
    /**
     * Item count of the latest reply. It stays 0 until the first reply arrives, so load-more
     * requests nothing before then.
     */
    private int size;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void initView() {
        setTitle("账单");

        list.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setRefreshHeader(new ClassicsHeader(this, null));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this, null));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                page = 1;
                getBillList();
                // The header closes 500 ms after this call, whether or not the reply has arrived.
                refreshlayout.finishRefresh(500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // a full page of 20 means there may be more to load
                if (size == 20) {
                    // Example: after page 1 returns 20 items, this requests page 2; if that page
                    // returns 7, initAdapter marks that there is no more data.
                    isLoadMore = true;
                    page++;
                    getBillList();
                    refreshlayout.finishLoadMore(500);
                }
            }
        });
        getBillList();
    }

    private void getBillList() {
        if (!isLoadMore) {
            // The blocking wait dialog is shown only for the first load and for refreshes;
            // load-more relies on the footer instead.
            WaitDialog.show(this, getString(R.string.app_wait));
        }
        HttpUtil.getBillList(page, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isLoadMore) {
                    TipDialog.dismiss();
                }
                BillBean billBean = GsonUtils.parseJSON(response.body(), BillBean.class);
                // A non-zero code leaves the list unchanged.
                if (billBean.getCode() == 0) {
                    initAdapter(billBean.getData());
                }
            }
        }));
    }

    private void initAdapter(List<BillBean.DataBean> data) {
        size = data.size();
        if (isLoadMore) {
            // Appends the new page to the existing adapter. This path needs mAdapter to have been
            // built by an earlier reply that was not a load-more.
            mAdapter.addData(data);
            mAdapter.notifyDataSetChanged();
            if (size < 20) {
                // A short page ends paging; for example, 7 items puts the footer into its
                // no-more-data state.
                refreshLayout.setNoMoreData(true);
            }

        } else {
            // A fresh adapter replaces the old one, which drops all pages loaded so far.
            mAdapter = new BillAdapter(this);
            if (data.size() == 0) {
                // The empty layout is attached to the list's parent.
                mAdapter.setEmptyView(R.layout.view_null_bill, (ViewGroup) list.getParent());
            } else {
                mAdapter.setNewData(data);
            }
            list.setAdapter(mAdapter);
            if (size < 20) {
                // Fewer than 20 items on the first page turns load-more off.
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }
}
