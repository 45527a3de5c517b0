/*
 * Connects ModifyActivity's three password fields and its tv_right button to the matching views in
 * the layout, and routes taps on tv_right to onViewClicked through a debouncing listener. unbind
 * reverses all of this. The one-argument constructor uses the activity window's decor view as the
 * root for every lookup.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.nordevia.tiantian.boomnan.R;

public class ModifyActivity_ViewBinding implements Unbinder {
    private ModifyActivity target;

    private View tvRightView;

    public ModifyActivity_ViewBinding(ModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView fails at once with a message built from the description string if the
     * layout has no view with that id; castView fails in the same way if the view is the wrong
     * widget type.
     */
    public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
        this.target = target;

        target.etOldPsw = Utils.castView(Utils.findRequiredView(source, R.id.et_old_psw, "field 'etOldPsw'"), R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
        target.etNewPsw = Utils.castView(Utils.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'"), R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
        target.etPswAgain = Utils.castView(Utils.findRequiredView(source, R.id.et_psw_again, "field 'etPswAgain'"), R.id.et_psw_again, "field 'etPswAgain'", EditText.class);
        View view= Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        // The button is also kept in its own field, so unbind can still remove its listener after
        // the target's fields have been cleared.
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyActivity target = this.target;
        // Because target is set to null right away, a second call to unbind hits this check and
        // throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPsw = null;
        target.etNewPsw = null;
        target.etPswAgain = null;
        target.tv_right = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
