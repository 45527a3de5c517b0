/*
 * Binds the views of UserRightPointActivity's layout into the activity's fields and sends taps on
 * six rows to its single onViewClicked handler, which must tell them apart by view id. The
 * constructor looks up every required view in the given source tree and casts the ones stored in
 * fields. It also keeps each clickable view in a private field of its own, so unbind can detach
 * that view's listener later. unbind may run once after construction: it clears the activity's
 * fields and every listener, then drops its own references.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class UserRightPointActivity_ViewBinding implements Unbinder {
    private UserRightPointActivity target;

    /**
     * Clickable views are kept here as well as on the activity because ll_remark, ll_clear,
     * ll_report and ll_tag have no field on the activity, yet unbind still has to remove their
     * listeners.
     */
    private View llDeleteView;
    private View llSendView;
    private View llRemarkView;
    private View llClearView;
    private View llReportView;
    private View llTagView;

    public UserRightPointActivity_ViewBinding(UserRightPointActivity target) {
        // Uses the window's decor view as the search root, so a view with a matching id anywhere
        // in the window's hierarchy is found; the activity's content must already be set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public UserRightPointActivity_ViewBinding(final UserRightPointActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view has the id, and castView throws if the view is not of
        // the given class, so a layout that lacks an id or declares another widget type fails here
        // at bind time rather than leaving a null field; the quoted text only names the member in
        // that error.
        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.nickname = Utils.castView(Utils.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'", TextView.class);
        target.mobile = Utils.castView(Utils.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onViewClicked'");
        target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
        llDeleteView = view;
        // The debouncing listener filters rapid repeated taps before it passes the tapped view to
        // onViewClicked, which receives the same call from all six rows and has to switch on
        // v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_send, "field 'll_send' and method 'onViewClicked'");
        target.ll_send = Utils.castView(view, R.id.ll_send, "field 'll_send'", LinearLayout.class);
        llSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three switches are bound as fields only; no listener is set on them here.
        target.switch_sticky = Utils.castView(Utils.findRequiredView(source, R.id.switch_sticky, "field 'switch_sticky'"), R.id.switch_sticky, "field 'switch_sticky'", Switch.class);
        target.switch_notice = Utils.castView(Utils.findRequiredView(source, R.id.switch_notice, "field 'switch_notice'"), R.id.switch_notice, "field 'switch_notice'", Switch.class);
        target.switch_black = Utils.castView(Utils.findRequiredView(source, R.id.switch_black, "field 'switch_black'"), R.id.switch_black, "field 'switch_black'", Switch.class);

        // From here on the views are bound only for the click handler, so this binding holds the
        // only reference to each of them.
        view = Utils.findRequiredView(source, R.id.ll_remark, "method 'onViewClicked'");
        llRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
        llClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
        llReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_tag, "method 'onViewClicked'");
        llTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public void unbind() {
        UserRightPointActivity target = this.target;
        // Because target is set to null before any cleanup, a second unbind call throws here
        // instead of running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so the activity no longer holds the layout's views
        // once unbound.
        target.avatar = null;
        target.nickname = null;
        target.mobile = null;
        target.ll_delete = null;
        target.ll_send = null;
        target.switch_sticky = null;
        target.switch_notice = null;
        target.switch_black = null;

        // Each anonymous listener captured target, so the listener is removed before the reference
        // is dropped; leaving it set would keep the activity reachable through that view.
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;

        llSendView.setOnClickListener(null);
        llSendView = null;

        llRemarkView.setOnClickListener(null);
        llRemarkView = null;

        llClearView.setOnClickListener(null);
        llClearView = null;

        llReportView.setOnClickListener(null);
        llReportView = null;

        llTagView.setOnClickListener(null);
        llTagView = null;
    }
}
