/*
 * Binds RegisterActivity2's invite code field and routes taps on close and next to its
 * onViewClicked, searching the given root view by id; unbind reverses all of it.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordevia.tiantian.boomnan.R;

public class RegisterActivity2_ViewBinding implements Unbinder {
    private RegisterActivity2 target;

    private View closeView;
    private View nextView;

    public RegisterActivity2_ViewBinding(RegisterActivity2 target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity2_ViewBinding(final RegisterActivity2 target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view at et_code that is not an EditText, throws here at bind time
        // rather than later on use.
        target.et_code = Utils.castView(Utils.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        closeView = view;
        // Debouncing listeners ignore a second tap arriving before the first is handled, so a
        // double tap on next does not normally open RegisterActivity3 twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity2 target = this.target;
        // Unbinding twice throws, since the first call nulls the target before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_code = null;

        // Removing the listeners drops their hold on the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
