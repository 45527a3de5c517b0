/*
 * onCreateView inflates the layout without attaching it to the container, binds it with
 * ButterKnife and returns it. The Unbinder from that bind is released in onDestroyView, so bound
 * fields are cleared when the view goes while the fragment itself may live on.
 */
package com.nordevia.tiantian.boomnan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds its views with ButterKnife, then
 * runs initView() and initData().
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager; attaching here as well would add the
        // view twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void toast(String msg) {
        // Needs the fragment to be attached, since the host activity is the toast's context.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
