/*
 * Builds the "my" tab from locally stored profile data. onCreateView inflates the layout and
 * registers a receiver for the "refresh" broadcast. findViews binds the views and click handlers,
 * and onDestroy unregisters the receiver. Name and avatar are re-read from Preferences on every
 * such broadcast. Most row clicks open a screen directly, but the friend-circle row first asks the
 * server through check().
 */
package com.nordevia.tiantian.boomnan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ToastHelper;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.ui.ConmentSettingActivity;
import com.nordevia.tiantian.boomnan.ui.FeedbackActivity;
import com.nordevia.tiantian.boomnan.ui.FriendCircleActivity;
import com.nordevia.tiantian.boomnan.ui.MyUserInfoActivity;
import com.nordevia.tiantian.boomnan.ui.ReportActivity;
import com.nordevia.tiantian.boomnan.ui.SafeSettingActivity;
import com.nordevia.tiantian.boomnan.ui.SignInActivity;
import com.nordevia.tiantian.boomnan.ui.WalletActivity;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.lzy.okgo.callback.StringCallback;

/**
 * 我的
 */
public class MyFragment extends MainTabFragment implements View.OnClickListener {
    private RoundedImageView mHeadImg;
    private TextView mNickname;
    private TextView mMobile;
    private TextView mVersion;
    private View mSignIn;


    /**
     * Redraws the name and avatar, so it relies on findViews having already assigned mNickname and
     * mHeadImg.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshView();
        }
    };

    @Override
    public void onInit() {
        // findViews reads everything through getView(), so it needs the view returned by
        // onCreateView.
        findViews();
    }


    /**
     * Opens the friend-circle screen only when the server replies with code 0. Any other code
     * shows the server's message as a toast instead.
     */
    private void check() {
        HttpUtil.checkPyq(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckBean data = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (data.getCode() == 0) {
                    // Passes an empty string as the first argument, along with the cover stored in
                    // Preferences.
                    FriendCircleActivity.start(getActivity(), "", Preferences.getCover());
                } else {
                    ToastHelper.showToast(getActivity(), data.getMsg());
                }
            }
        });
    }


    private void findViews() {
        mNickname = getView().findViewById(R.id.nickname);
        mMobile = getView().findViewById(R.id.mobile);
        mHeadImg = getView().findViewById(R.id.user_head_image);
        mVersion = getView().findViewById(R.id.tv_version);
        // Called only after mNickname and mHeadImg are assigned above, since refreshView
        // dereferences both.
        refreshView();
        // A version name such as 1.2.0 is shown as "V1.2.0".
        mVersion.setText("V" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        // The account label string is concatenated with the stored user name.
        mMobile.setText(getString(R.string.my_fragmet_account) + Preferences.getUserName());
        getView().findViewById(R.id.ll_my_info).setOnClickListener(this);
        getView().findViewById(R.id.ll_qb).setOnClickListener(this);
        getView().findViewById(R.id.ll_pyq).setOnClickListener(this);
        mSignIn = getView().findViewById(R.id.ll_qd);
        mSignIn.setOnClickListener(this);
        // The sign-in row is hidden only when the stored flag is exactly 0; any other value shows
        // it.
        if (Preferences.getLobalsign() == 0) {
            mSignIn.setVisibility(View.GONE);
        } else {
            mSignIn.setVisibility(View.VISIBLE);
        }
        getView().findViewById(R.id.ll_aq).setOnClickListener(this);
        getView().findViewById(R.id.ll_ty).setOnClickListener(this);
        getView().findViewById(R.id.ll_yj).setOnClickListener(this);
        getView().findViewById(R.id.ll_jb).setOnClickListener(this);
    }

    /**
     * Reads only Preferences, so it shows whatever was last saved there, not fresh server data.
     */
    private void refreshView() {
        // 基本信息
        mNickname.setText(Preferences.getNickName());
        ImageUtils.loadImage(getActivity(), Preferences.getAvatar(), mHeadImg);
    }

    @Override
    public void onClick(View view) {
        // Clicks on views whose id matches no case fall through and do nothing.
        switch (view.getId()) {
            case R.id.ll_my_info:
                MyUserInfoActivity.start(getActivity());
                break;
            case R.id.ll_qb:
                WalletActivity.start(getActivity());
                break;
            case R.id.ll_pyq:
                check();
                break;
            case R.id.ll_qd:
                SignInActivity.start(getActivity());
                break;
            case R.id.ll_aq:
                SafeSettingActivity.start(getActivity());
                break;
            case R.id.ll_ty:
                ConmentSettingActivity.start(getActivity());
                break;
            case R.id.ll_yj:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.ll_jb:
                ReportActivity.start(getActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // From API 33 (TIRAMISU), the overload with an export flag is used. RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, new IntentFilter("refresh"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older releases have no export flag, so the two-argument form is used.
            getActivity().registerReceiver(receiver, new IntentFilter("refresh"));
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered on the activity it was registered on in onCreateView. The two calls must
        // stay paired, or the activity keeps a reference to this fragment's receiver.
        getActivity().unregisterReceiver(receiver);
    }
}
