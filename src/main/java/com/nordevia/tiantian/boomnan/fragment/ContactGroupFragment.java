/*
 * Shows the signed-in user's chat teams in two expandable sections: teams they created and teams
 * they joined. initView sets up the list and starts a team query through the NIM TeamService. When
 * the query succeeds, its callback passes the teams to init, which splits them by creator, builds
 * one header item per section with that section's teams as children, and installs a new
 * GroupAdapter. Pull-to-refresh runs the same query again, and each result replaces the whole list
 * rather than adding to it.
 */
package com.nordevia.tiantian.boomnan.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.adapter.GroupAdapter;
import com.nordevia.tiantian.boomnan.base.BaseFragment;
import com.nordevia.tiantian.boomnan.bean.GroupBean;
import com.netease.nim.uikit.business.preference.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 群
 */
public class ContactGroupFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by ContactGroupFragment_ViewBinding from the inflated layout; it is public because
     * the binding class writes to it directly.
     */
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;

    private GroupAdapter mAdapter;
    /**
     * Holds the same header items as mList; only mList is handed to the adapter.
     */
    private ArrayList<GroupBean.ResultBean> mResult = new ArrayList<>();
    /**
     * Flat data for GroupAdapter: one entry per section header, each carrying its teams as
     * sub-items.
     */
    private ArrayList<MultiItemEntity> mList = new ArrayList<>();

    private void getGroupList() {
        // queryTeamList is asynchronous, so init runs after getGroupList has already returned.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                // The page may have been left while the query ran.
                if (!isAdded()) {
                    return;
                }
                init(teams);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    private void init(List<Team> teams) {
        // Both lists are cleared first, so a reload replaces the two sections instead of appending
        // a second pair.
        mResult.clear();
        mList.clear();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Team> create = new ArrayList<>();
        ArrayList<Team> add = new ArrayList<>();
        for (int i = 0; i < teams.size(); i++) {
            // A team goes to the created section only when its creator equals the stored user
            // account; every other team goes to the joined section. For example, three teams with
            // one created by the user give counts of 1 and 2.
            if (Preferences.getUserAccount().equals(teams.get(i).getCreator())) {
                create.add(teams.get(i));
            } else {
                add.add(teams.get(i));
            }
        }
        // The header text is the localized section name followed by its count in parentheses, so
        // an empty section still appears, with (0).
        titles.add(getString(R.string.contact_group_fragment_create) + "(" + create.size() + ")");
        titles.add(getString(R.string.contact_group_fragment_add) + "(" + add.size() + ")");
        for (int i = 0; i < titles.size(); i++) {
            GroupBean.ResultBean item = new GroupBean.ResultBean();
            item.setTitle1(titles.get(i));
            ArrayList<GroupBean.ResultBean.ListBean> list = new ArrayList<>();
            // Index 0 is the created section and index 1 the joined one, matching the order in
            // which titles were filled.
            if (i == 0) {
                for (int j = 0; j < create.size(); j++) {
                    GroupBean.ResultBean.ListBean bean = new GroupBean.ResultBean.ListBean();
                    bean.setTeam(create.get(j));
                    list.add(bean);
                }
            } else if (i == 1) {
                for (int j = 0; j < add.size(); j++) {
                    GroupBean.ResultBean.ListBean bean = new GroupBean.ResultBean.ListBean();
                    bean.setTeam(add.get(j));
                    list.add(bean);
                }
            }
            item.setList(list);
            // The same child list is set both as the bean's list and as its expandable sub-items.
            item.setSubItems(list);
            mResult.add(item);
            mList.add(item);
        }

        // The adapter and all items are built anew on every load rather than updated in place.
        mAdapter = new GroupAdapter(mList, getActivity());
        list.setAdapter(mAdapter);
    }

    @Override
    public void initView() {
        swipe.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The layout manager is set before the query starts, so it is ready when init attaches the
        // adapter.
        list.setLayoutManager(manager);
        getGroupList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_group;
    }

    @Override
    public void onRefresh() {
        getGroupList();
        // getGroupList returns before the query finishes, so the spinner stops at once rather than
        // when the new list arrives.
        swipe.setRefreshing(false);
    }

}
