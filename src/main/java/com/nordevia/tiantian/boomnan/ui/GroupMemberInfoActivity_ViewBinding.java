/*
 * Connects three required views in the member-info layout so that clicks on each reach the
 * activity's onViewClicked, and removes those listeners on unbind. The one-argument constructor
 * searches the window's decor view. A second unbind throws, because target is cleared first.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.nordevia.tiantian.boomnan.R;

public class GroupMemberInfoActivity_ViewBinding implements Unbinder {
    private GroupMemberInfoActivity target;

    private View nicknameContainer;
    private View identityContainer;
    private View teamRemoveMember;

    public GroupMemberInfoActivity_ViewBinding(GroupMemberInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first makes any later unbind fail at the check above.
        target = null;

        // Clearing listeners drops each anonymous listener's reference to the activity.
        nicknameContainer.setOnClickListener(null);
        nicknameContainer = null;
        identityContainer.setOnClickListener(null);
        identityContainer = null;
        teamRemoveMember.setOnClickListener(null);
        teamRemoveMember = null;
    }

    public GroupMemberInfoActivity_ViewBinding(final GroupMemberInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the method for that error.
        view = Utils.findRequiredView(source, R.id.nickname_container, "method 'onViewClicked'");
        nicknameContainer = view;
        // The debouncing listener drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three views share one handler, which tells them apart by clickedView.
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.identity_container, "method 'onViewClicked'");
        identityContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.team_remove_member, "method 'onViewClicked'");
        teamRemoveMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
}
