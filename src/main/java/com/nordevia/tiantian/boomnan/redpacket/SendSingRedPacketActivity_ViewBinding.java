/*
 * Connects SendSingRedPacketActivity to its layout. The constructor looks up the money, content
 * and total views by id inside the source view, which is the window's decor view unless one is
 * given, and stores them in the activity's public fields. It also routes btn_send clicks to
 * onViewClicked through a listener that filters rapid repeat clicks. unbind reverses this by
 * nulling the fields and removing the click listener.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class SendSingRedPacketActivity_ViewBinding implements Unbinder {
    private SendSingRedPacketActivity target;

    private View btnSendView;

    public SendSingRedPacketActivity_ViewBinding(SendSingRedPacketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SendSingRedPacketActivity_ViewBinding(final SendSingRedPacketActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field if the id is absent, and
        // castView does the same if the view is not of the expected type.
        target.et_money = Utils.castView(Utils.findRequiredView(source, R.id.et_money, "field 'et_money'"), R.id.et_money, "field 'et_money'", EditText.class);
        target.et_content = Utils.castView(Utils.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'", TextView.class);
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
        SendSingRedPacketActivity target = this.target;
        // A second unbind call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_money = null;
        target.et_content = null;
        target.tv_money = null;

        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
