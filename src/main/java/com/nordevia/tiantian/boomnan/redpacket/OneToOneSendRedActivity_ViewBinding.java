/*
 * Assigns OneToOneSendRedActivity's six view fields from a root view and sets them back to null on
 * unbind. Unlike the receiving screen's binding, it installs no click listeners. Each lookup
 * throws if the id is absent or the view is of another type. A second unbind throws.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;

public class OneToOneSendRedActivity_ViewBinding implements Unbinder {
    private OneToOneSendRedActivity target;

    public OneToOneSendRedActivity_ViewBinding(OneToOneSendRedActivity target) {
        // Uses the activity's decor view, so it must be called after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public OneToOneSendRedActivity_ViewBinding(OneToOneSendRedActivity target, View source) {
        this.target = target;

        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.tv_nick = Utils.castView(Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'"), R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.tv_words = Utils.castView(Utils.findRequiredView(source, R.id.tv_words, "field 'tv_words'"), R.id.tv_words, "field 'tv_words'", TextView.class);
        target.tv_detail = Utils.castView(Utils.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'"), R.id.tv_detail, "field 'tv_detail'", TextView.class);
        target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
        target.ll_view = Utils.castView(Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'"), R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OneToOneSendRedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat call fail at the check above.
        this.target = null;

        target.avatar = null;
        target.tv_nick = null;
        target.tv_words = null;
        target.tv_detail = null;
        target.list = null;
        target.ll_view = null;
    }
}
