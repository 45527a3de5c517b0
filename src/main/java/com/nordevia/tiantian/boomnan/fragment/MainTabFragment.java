/*
 * Base class for the main screen's tab pages: each subclass does its set-up in onInit, which the
 * base calls from onViewCreated.
 */
package com.nordevia.tiantian.boomnan.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.common.fragment.TFragment;

/**
 * Base of the main screen's tab pages: onInit() runs once the page's view exists.
 */
public abstract class MainTabFragment extends TFragment {

    public abstract void onInit();

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the base fragment's own view handling is done first; it runs again
        // every time the view is recreated, so onInit must tolerate repeat calls.
        onInit();
    }
}
