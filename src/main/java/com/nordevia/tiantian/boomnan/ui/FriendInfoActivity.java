/*
 * Shows a friend's profile, received as a serialized FriendBean.DataBean under the "account"
 * extra, with a button that moves on to the verification screen. start packs the bean into the
 * intent, and initView reads it back and fills the bound views. onViewClicked hands the same bean
 * to FriendVerifyActivity and then closes this screen.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.FriendBean;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

public class FriendInfoActivity extends BaseActivity {

    @BindView(R.id.nick)
    public TextView nick;
    @BindView(R.id.account)
    public TextView account;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_bio)
    public TextView tv_bio;
    @BindView(R.id.avatar)
    public RoundedImageView avatar;

    private FriendBean.DataBean mBean;

    public static void start(Context context, FriendBean.DataBean account) {
        Intent intent = new Intent();
        intent.setClass(context, FriendInfoActivity.class);
        intent.putExtra("account", account);
        // SINGLE_TOP reuses an instance already at the top of the task instead of creating a
        // duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.friend_info_activity_title));
        // The extra is expected to be present; if the activity starts without it, mBean is null
        // and the next line throws.
        mBean = (FriendBean.DataBean) getIntent().getSerializableExtra("account");
        nick.setText(mBean.getNickname());
        account.setText(getString(R.string.friend_info_activity_account) + mBean.getUsername());
        // Gender 0 shows friend_info_activity_xu and 1 shows friend_info_activity_nan; any other
        // value, such as 2 or -1, falls through to friend_info_activity_nv.
        if (mBean.getGender() == 0) {
            tv_sex.setText(R.string.friend_info_activity_xu);
        } else if (mBean.getGender() == 1){
            tv_sex.setText(R.string.friend_info_activity_nan);
        } else {
            tv_sex.setText(R.string.friend_info_activity_nv);
        }
        // A null or empty birthday falls back to the same friend_info_activity_xu text used for
        // gender 0.
        if (TextUtils.isEmpty(mBean.getBirthday())){
            tv_age.setText(R.string.friend_info_activity_xu);
        }else {
            tv_age.setText(mBean.getBirthday());
        }
        tv_bio.setText(mBean.getBio());
        ImageUtils.loadImage(this, mBean.getAvatar(), avatar);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_friend_info;
    }

    @OnClick({R.id.btn_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add) {
            FriendVerifyActivity.start(this, mBean);
            // Finishing here means that going back from the verify screen skips this profile page.
            finish();
        }
    }
}
