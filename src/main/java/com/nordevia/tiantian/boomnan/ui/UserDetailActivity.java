/*
 * Shows the signed-in user's own profile, reading every value from Preferences rather than from
 * the launching intent. initView gathers the four bound album image views into an array and then
 * calls initUI. initUI fills the avatar, name, account, sex, birth, bio and album views from the
 * stored values. The bound fields must therefore be set before initView runs. A tap on ll_circle
 * opens FriendCircleActivity for the same stored account.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.roundedimageview.RoundedImageView;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.bumptech.glide.Glide;

public class UserDetailActivity extends BaseActivity {


    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_bio)
    public TextView tv_bio;
    @BindView(R.id.iv_1)
    public ImageView iv_1;
    @BindView(R.id.iv_2)
    public ImageView iv_2;
    @BindView(R.id.iv_3)
    public ImageView iv_3;
    @BindView(R.id.iv_4)
    public ImageView iv_4;


    /**
     * The album views in display order: the i-th URL of the stored album string is drawn into
     * img[i].
     */
    private ImageView[] img;

    /**
     * Adds no extras, because the screen reads everything it shows from Preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initView() {

        // Built only after binding, since the array copies the field references as they are at
        // this moment.
        img = new ImageView[]{iv_1, iv_2, iv_3, iv_4};


        initUI();

    }

    private void initUI() {
        setTitle(getString(R.string.user_detail_activity_title));
        //初始化我的信息的状态
        ImageUtils.loadImage(this, Preferences.getAvatar(), avatar);
        nickname.setText(Preferences.getNickName());
        // The account label string is joined straight to the user name, with no separator added.
        mobile.setText(getString(R.string.my_fragmet_account) + Preferences.getUserName());
        //sex的开关状态
        if ((Preferences.getSex() != null) && "0".equals(Preferences.getSex())) {
            tv_sex.setText(R.string.friend_info_activity_xu);
        } else if ((Preferences.getSex() != null) && "1".equals(Preferences.getSex())) {
            tv_sex.setText(R.string.friend_info_activity_nan);
        } else {
            tv_sex.setText(R.string.friend_info_activity_nv);
        }

        //birth
        if (TextUtils.isEmpty(Preferences.getBirth())) {
            tv_age.setText(R.string.friend_info_activity_xu);
        } else {
            tv_age.setText(Preferences.getBirth());
        }

        //个人简介
        tv_bio.setText(Preferences.getBio());


        //相册图
        String album = Preferences.getAlbum();
        if (!TextUtils.isEmpty(album)) {
            // Drops the last character, which is treated as a trailing comma: "u1,u2," becomes
            // "u1,u2", which then splits into two URLs.
            album = album.substring(0, Preferences.getAlbum().length() - 1);
        }

        String[] split = album.split(",");
        for (int i = 0; i < split.length; i++) {
            // Each URL is loaded into the image view at the same position; views with no matching
            // URL keep what the layout gives them.
            Glide.with(this).load(split[i]).into(img[i]);
        }
    }

    /**
     * Only ll_circle is wired to this handler, so the switch has a single case.
     */
    @OnClick({R.id.ll_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_circle:
                // Passes the stored account and cover to the friend circle screen.
                FriendCircleActivity.start(this, Preferences.getUserAccount(), Preferences.getCover());
                break;
        }
    }
}
