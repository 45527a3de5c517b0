/*
 * Shows contact tags as expandable sections. The first section lists all friend accounts, and
 * after it comes one section per server tag, holding the user ids of that tag's members. initView
 * registers a receiver for the "tagRefresh" action and reads the friend accounts from the NIM
 * FriendService. initData fetches the tags with their users over HTTP, and init rebuilds the list
 * from both sources, so it relies on friendList having been filled by initView. Long-pressing a
 * top-level item opens a menu to add, rename or delete a tag. Each of these actions sends a
 * setGroupTag request and, when the result code is zero, reloads through initData.
 */
package com.nordevia.tiantian.boomnan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.adapter.GroupTagAdapter;
import com.nordevia.tiantian.boomnan.base.BaseFragment;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.GroupTagBean;
import com.nordevia.tiantian.boomnan.bean.TagWithUserBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.lzy.okgo.callback.StringCallback;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签
 */
public class ContactTagFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;

    private GroupTagAdapter mAdapter;
    private ArrayList<GroupTagBean.ResultBean> mResult = new ArrayList<>();
    private ArrayList<MultiItemEntity> mList = new ArrayList<>();
    /**
     * Friend account ids are read once in initView and reused by every init; a pull-to-refresh
     * does not read them again.
     */
    private List<String> friendList;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "tagRefresh" broadcast that reaches this receiver makes the whole tag list
            // reload.
            if (intent.getAction().equals("tagRefresh")) {
                initData();
            }
        }
    };

    private void addTag(String name) {
        // An add sends an empty id together with the new name.
        HttpUtil.setGroupTag("add", "", name, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // A code of 0 shows a success toast and reloads every section; any other code
                // shows the server's message instead.
                if (bean.getCode() == 0) {
                    toast(getString(R.string.contact_tag_fragment_add_success));
                    initData();
                } else {
                    toast(bean.getMsg());
                }
            }
        });
    }

    private void addTagDialog() {
        InputDialog dialog = InputDialog.show((AppCompatActivity) getActivity(), getString(R.string.contact_tag_fragment_add), getString(R.string.contact_tag_fragment_input_name), getString(R.string.contact_tag_fragment_sure), getString(R.string.contact_tag_fragment_cancel));
        dialog.hintText = getString(R.string.contact_tag_fragment_name);
        // The dialog's public fields take effect through refreshView, so it is called again after
        // each change.
        dialog.refreshView();
        dialog.onOkButtonClickListener = new OnInputDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View v, String inputStr) {
                addTag(inputStr);
                return false;
            }
        };
        dialog.refreshView();
    }

    private void deleteTag(GroupTagBean.ResultBean resultBean) {
        // When the section has no title bean, an empty id and name are sent.
        String id = "";
        String tag = "";
        if (resultBean.getTitle1() != null) {
            // Appending "" turns the id into a String; a null id becomes the text "null".
            id = resultBean.getTitle1().getId() + "";
            tag = resultBean.getTitle1().getName();
        }
        HttpUtil.setGroupTag("del", id, tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() == 0) {
                    toast(getString(R.string.contact_tag_fragment_delete_success));
                    initData();
                } else {
                    toast(bean.getMsg());
                }
            }
        });
    }

    private void init(List<TagWithUserBean.DataBean> data) {
        // Clearing first makes each reload replace the sections rather than append to them.
        mResult.clear();
        mList.clear();

        ArrayList<GroupTagBean.ResultBean.ListBean> list = new ArrayList<>();
        for (int j = 0; j < friendList.size(); j++) {
            GroupTagBean.ResultBean.ListBean bean = new GroupTagBean.ResultBean.ListBean();
            bean.setTeam(friendList.get(j));
            list.add(bean);
        }
        // The friends section reuses a tag bean only to carry its display name; no id is set on
        // it.
        TagWithUserBean.DataBean friend = new TagWithUserBean.DataBean();
        friend.setName(getString(R.string.contact_tag_fragment_friend));
        GroupTagBean.ResultBean bean = new GroupTagBean.ResultBean();
        bean.setTitle1(friend);
        // The friends count is the number of friend accounts, and each account becomes one child
        // row.
        bean.setNumber(friendList.size());
        bean.setList(list);
        bean.setSubItems(list);
        mResult.add(bean);
        mList.add(bean);

        for (int i = 0; i < data.size(); i++) {
            ArrayList<GroupTagBean.ResultBean.ListBean> members = new ArrayList<>();
            for (int j = 0; j < data.get(i).getIds().size(); j++) {
                GroupTagBean.ResultBean.ListBean member = new GroupTagBean.ResultBean.ListBean();
                // Each member row stores the user id as text.
                member.setTeam(data.get(i).getIds().get(j).getUser_id().toString());
                members.add(member);
            }
            GroupTagBean.ResultBean item = new GroupTagBean.ResultBean();
            item.setTitle1(data.get(i));
            // The count equals the number of member ids. For example, a tag with ids 5 and 9 gets
            // number 2 and two child rows.
            item.setNumber(data.get(i).getIds().size());
            item.setList(members);
            item.setSubItems(members);
            mResult.add(item);
            mList.add(item);
        }

        mAdapter = new GroupTagAdapter(mList, getActivity());
        if (mList.size() == 0) {
            mAdapter.setEmptyView(R.layout.view_null_tag, ((ViewGroup) this.list.getParent()));
        }
        this.list.setAdapter(mAdapter);

        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only level-0 items open the menu. Child rows also return true, so their long
                // press is consumed without any action.
                if (adapter.getItemViewType(position) == GroupTagAdapter.TYPE_LEVEL_0) {
                    GroupTagBean.ResultBean resultBean = (GroupTagBean.ResultBean) mList.get(position);
                    tagOp(resultBean);
                }
                return true;
            }
        });
    }

    private void modify(String tag, GroupTagBean.ResultBean resultBean) {
        // An edit sends the tag's existing id with the new name.
        HttpUtil.setGroupTag("edit", resultBean.getTitle1().getId().toString(), tag, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() == 0) {
                    toast(getString(R.string.contact_tag_fragment_modify_success));
                    initData();
                } else {
                    toast(bean.getMsg());
                }
            }
        });
    }


    private void modifyTag(GroupTagBean.ResultBean resultBean) {
        InputDialog dialog = InputDialog.show((AppCompatActivity) getActivity(), getString(R.string.contact_tag_fragment_modify), getString(R.string.contact_tag_fragment_input_name), getString(R.string.contact_tag_fragment_sure), getString(R.string.contact_tag_fragment_cancel));
        // The input is prefilled with the current tag name before the hint is applied.
        dialog.inputText = resultBean.getTitle1().getName();
        dialog.refreshView();
        dialog.hintText = getString(R.string.contact_tag_fragment_name);
        dialog.refreshView();
        dialog.onOkButtonClickListener = new OnInputDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View v, String inputStr) {
                modify(inputStr, resultBean);
                return false;
            }
        };
        dialog.refreshView();
    }

    private void tagOp(GroupTagBean.ResultBean resultBean) {
        BottomMenu listDialog = BottomMenu.show((AppCompatActivity) getActivity(), new String[]{getString(R.string.contact_tag_fragment_add), getString(R.string.contact_tag_fragment_modify), getString(R.string.contact_tag_fragment_delete)}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String content, int position) {
                // Positions follow the order of the menu labels: add, modify, delete. Add ignores
                // the tag that was pressed.
                switch (position) {
                    case 0:
                        addTagDialog();
                        break;
                    case 1:
                        modifyTag(resultBean);
                        break;
                    case 2:
                        deleteTag(resultBean);
                        break;
                }
            }
        });
        listDialog.cancelButtonText = getString(R.string.cancel);
        listDialog.refreshView();
    }


    @Override
    public void initData() {
        HttpUtil.getGroupWithUserList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If parsing fails or the code is not zero, the list currently shown is left as it
                // is.
                try {
                    TagWithUserBean bean = GsonUtils.parseJSON(response.body(), TagWithUserBean.class);
                    if (bean.getCode() == 0) {
                        init(bean.getData());
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void initView() {
        // From API 33 a receiver flag can be passed; RECEIVER_NOT_EXPORTED stops broadcasts from
        // other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, new IntentFilter("tagRefresh"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, new IntentFilter("tagRefresh"));
        }

        swipe.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(manager);
        // getFriendAccounts returns synchronously, so friendList is set before initView returns.
        friendList = NIMClient.getService(FriendService.class).getFriendAccounts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_tag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the receiver stops reacting once the
        // fragment is destroyed.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onRefresh() {
        initData();
        // initData returns before the request completes, so the spinner stops at once rather than
        // when the new data arrives.
        swipe.setRefreshing(false);
    }
}
