// Stand-in for the NetEase IM UIKit fragment base (TFragment), written from its callers: posted work runs only while
// the fragment is still added (app.ui.fragment.RunIfAddedRunnable).
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.fragment.RunIfAddedRunnable;

public abstract class TFragment extends Fragment {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    protected final Handler getHandler() {
        return handler;
    }

    protected final void postRunnable(final Runnable runnable) {
        handler.post(new RunIfAddedRunnable(this, runnable));
    }

    protected final void postDelayed(final Runnable runnable, long delay) {
        handler.postDelayed(new RunIfAddedRunnable(this, runnable), delay);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) (getView().findViewById(resId));
    }
}
