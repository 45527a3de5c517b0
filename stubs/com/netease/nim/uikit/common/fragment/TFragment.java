// Stand-in for the NetEase IM UIKit fragment base (TFragment), written from its callers: posted work runs only while
// the fragment is still added (app.ui.fragment.RunIfAddedRunnable).
package com.netease.nim.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.ui.fragment.RunIfAddedRunnable;

public abstract class TFragment extends Fragment {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    protected final void postRunnable(final Runnable runnable) {
        handler.post(new RunIfAddedRunnable(this, runnable));
    }
}
