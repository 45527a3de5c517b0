/*
 * Shows the server's list of contact tags and puts one user into the tag that is tapped, or lets a
 * new tag be created. initView reads three extras: the user's current tag name, the user id and
 * the isFriend flag. initData then loads the tags and builds the list. A tap calls addTagUser when
 * the current tag name is empty and modifyTagUser otherwise. A successful tag change broadcasts
 * "tagRefresh" and "refreshTagName" with the chosen name, then closes the page. Creating a tag
 * reloads the list and broadcasts "tagRefresh".
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.adapter.TagAdapter;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.TagBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;

import java.util.List;

/**
 * 设置标签页面
 */

public class SetTagActivity extends BaseActivity {

    @BindView(R.id.list)
    public RecyclerView list;

    private TagAdapter mAdapter;

    private String tagName;//用户已设置标签名称 无为空
    private String userId;//用户id
    private String isFriend;//是否是好友

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_set_tag;
    }

    @Override
    public void initData() {
        // onSuccess dismisses the dialog before parsing. A non-zero code shows the message and
        // closes the page, since no tag could be picked. addTag also calls this method after a tag
        // is created, to reload the list.
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.getGroupList(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                TagBean bean = GsonUtils.parseJSON(response.body(), TagBean.class);
                if (bean.getCode() == 0) {
                    initAdapter(bean.getData());
                } else {
                    toast(bean.getMsg());
                    finish();
                }
            }
        }));
    }

    private void initAdapter(List<TagBean.DataBean> data) {
        // A new adapter is built on every load, so after addTag the list shows the reloaded data.
        // tagName is handed to the adapter and also decides the click branch, so initView must
        // have set it before this runs.
        mAdapter = new TagAdapter(this, tagName);
        mAdapter.setNewData(data);
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // An empty or null tagName means the user has no tag yet, so the tap adds them;
                // otherwise their current tag is changed. The item is taken from the list captured
                // at load time, matched by position.
                if (TextUtils.isEmpty(tagName)) {
                    //添加
                    tagAddUser(data.get(position));
                } else {
                    //修改
                    tagModifyUser(data.get(position));
                }
            }
        });
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_tag_activity_title));
        tagName = getIntent().getStringExtra("data");
        userId = getIntent().getStringExtra("userId");
        isFriend = getIntent().getStringExtra("isFriend");
        // The layout manager is set here so the RecyclerView can lay out items once initAdapter
        // attaches the adapter.
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.ll_add_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_tag:
                addTagDialog();
                break;
        }
    }

    private void addTagDialog() {
        InputDialog inputDialog = InputDialog.show(this,
                getString(R.string.contact_tag_fragment_add),
                getString(R.string.contact_tag_fragment_input_name),
                getString(R.string.contact_tag_fragment_sure),
                getString(R.string.contact_tag_fragment_cancel));
        // hintText is assigned after show(), so refreshView is called to apply it; it is called
        // again after the OK listener is set.
        inputDialog.hintText = getString(R.string.contact_tag_fragment_name);
        inputDialog.refreshView();
        inputDialog.onOkButtonClickListener = new OnInputDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View v, String text) {
                // Each OK tap starts one addTag request with the typed text.
                addTag(text);
                return false;
            }
        };
        inputDialog.refreshView();
    }

    private void addTag(String text) {
        WaitDialog.show(this, getString(R.string.app_wait));
        // Creates a tag named by text. On code 0, initData reloads the list so the new tag
        // appears, and "tagRefresh" is broadcast. Otherwise the server's message is shown and the
        // page stays open.
        HttpUtil.setGroupTag("add", "", text, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() == 0) {
                    toast(getString(R.string.contact_tag_fragment_add_success));
                    initData();
                    sendBroadcast(new Intent("tagRefresh"));
                } else {
                    toast(bean.getMsg());
                }
            }
        });
    }

    /**
     * The three extras are read back under the same keys in initView. data is the current tag
     * name, and is empty or null when the user has none.
     */
    public static void start(Context context, String data, String userId, String isFriend) {
        Intent intent = new Intent(context, SetTagActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("userId", userId);
        intent.putExtra("isFriend", isFriend);
        context.startActivity(intent);
    }

    /**
     * 标签添加用户
     */
    private void tagAddUser(TagBean.DataBean dataBean) {
        WaitDialog.show(this, getString(R.string.app_wait));
        // Sends the tag id, the user id and the isFriend string. On code 0 both broadcasts go out,
        // the second carrying the picked tag's name under "name", and the page closes. A failure
        // shows the server's message and keeps the list open for another try.
        HttpUtil.addTagUser(dataBean.getId().toString(), userId, isFriend, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() == 0) {
                    toast(getString(R.string.contact_tag_fragment_add_success));
                    sendBroadcast(new Intent("tagRefresh"));
                    Intent intent = new Intent("refreshTagName");
                    intent.putExtra("name", dataBean.getName());
                    sendBroadcast(intent);
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }
        });
    }

    /**
     * 标签修改用户
     */
    private void tagModifyUser(TagBean.DataBean dataBean) {
        WaitDialog.show(this, getString(R.string.app_wait));
        // Same request shape and broadcasts as tagAddUser, but used when the user already has a
        // tag, so the success toast reports a change rather than an addition.
        HttpUtil.modifyTagUser(dataBean.getId().toString(), userId, isFriend, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() == 0) {
                    toast(getString(R.string.contact_tag_fragment_modify_success));
                    sendBroadcast(new Intent("tagRefresh"));
                    Intent intent = new Intent("refreshTagName");
                    intent.putExtra("name", dataBean.getName());
                    sendBroadcast(intent);
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }
        });
    }
}
