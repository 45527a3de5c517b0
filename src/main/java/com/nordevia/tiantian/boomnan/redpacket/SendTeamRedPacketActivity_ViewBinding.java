/*
 * Connects SendTeamRedPacketActivity to its layout. The constructor finds each required view by id
 * in the source view, which is the window's decor view unless one is given, casts it and stores it
 * in the activity's matching public field. The tv_type view is both stored as a field and given a
 * click listener, and btn_send gets a listener too; both forward to onViewClicked through a
 * listener that filters rapid repeat clicks. unbind can succeed only once: it nulls every field
 * and removes both listeners.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class SendTeamRedPacketActivity_ViewBinding implements Unbinder {
    private SendTeamRedPacketActivity target;

    /**
     * Click targets are kept so that unbind can remove their listeners.
     */
    private View tvTypeView;
    private View btnSendView;

    public SendTeamRedPacketActivity_ViewBinding(SendTeamRedPacketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendTeamRedPacketActivity_ViewBinding(final SendTeamRedPacketActivity target, View source) {
        this.target = target;

        View view;
        // tv_type is looked up once and used both for the field and for the click listener, and
        // the description names both uses for the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each remaining view throws with its field name if the id is absent or the view has a
        // different type.
        target.et_count = Utils.castView(Utils.findRequiredView(source, R.id.et_count, "field 'et_count'"), R.id.et_count, "field 'et_count'", EditText.class);
        target.rv_team_number = Utils.castView(Utils.findRequiredView(source, R.id.rv_team_number, "field 'rv_team_number'"), R.id.rv_team_number, "field 'rv_team_number'", TextView.class);
        target.tv_all_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money'"), R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
        target.et_money = Utils.castView(Utils.findRequiredView(source, R.id.et_money, "field 'et_money'"), R.id.et_money, "field 'et_money'", EditText.class);
        target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'", TextView.class);
        target.et_content = Utils.castView(Utils.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SendTeamRedPacketActivity target = this.target;
        // Throws on a second call because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_type = null;
        target.et_count = null;
        target.rv_team_number = null;
        target.tv_all_money = null;
        target.et_money = null;
        target.tv_money = null;
        target.et_content = null;

        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
