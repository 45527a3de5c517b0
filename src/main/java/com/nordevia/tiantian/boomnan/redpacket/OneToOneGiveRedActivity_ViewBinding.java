/*
 * Wires OneToOneGiveRedActivity's annotated fields and its wallet click handler to views found
 * under a root view, and clears them again on unbind. Each lookup throws if the id is missing or
 * the view has the wrong type, so the layout must contain all six ids. The wallet button is kept
 * in a field so unbind can remove its listener. A binding can be unbound only once; a second call
 * throws.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class OneToOneGiveRedActivity_ViewBinding implements Unbinder {
    private OneToOneGiveRedActivity target;
    private View walletButtonView;

    public OneToOneGiveRedActivity_ViewBinding(OneToOneGiveRedActivity target) {
        // Binds against the activity's window decor view, so it works only after the content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public OneToOneGiveRedActivity_ViewBinding(final OneToOneGiveRedActivity target, View source) {
        this.target = target;

        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.tv_nick = Utils.castView(Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'"), R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.tv_words = Utils.castView(Utils.findRequiredView(source, R.id.tv_words, "field 'tv_words'"), R.id.tv_words, "field 'tv_words'", TextView.class);
        target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'", TextView.class);
        target.ll_view = Utils.castView(Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'"), R.id.ll_view, "field 'll_view'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_to_wallet, "method 'onViewClicked'");
        walletButtonView = view;
        // The debouncing listener drops repeated taps until the first one has been handled, then
        // forwards the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OneToOneGiveRedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above instead of touching
        // views that are already null.
        this.target = null;

        target.avatar = null;
        target.tv_nick = null;
        target.tv_words = null;
        target.tv_money = null;
        target.ll_view = null;

        // Removing the listener drops its reference to the activity before the button reference is
        // released.
        walletButtonView.setOnClickListener(null);
        walletButtonView = null;
    }
}
