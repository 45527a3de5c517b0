/*
 * Shows a modal card with the sender's avatar and two buttons. Tapping the open image swaps it to
 * an animation-list drawable, starts that animation and hands off to the registered Click. Tapping
 * the close image only dismisses the dialog. The sender's profile is read once, in the
 * constructor, from the UI kit's user-info cache, and the avatar is drawn later in onCreate.
 * setClick must be called before the open image can be tapped, because the listener calls mClick
 * directly.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.itheima.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

public class GiveRedDialog extends Dialog {
    private Click mClick;
    private UserInfo userInfo;

    public interface Click{
        void give();
    }

    public GiveRedDialog(Context context, String account) {
        super(context, R.style.MyDialog);
        // userInfo is null when the account is not in the local cache; onCreate allows for that
        // when it reads the avatar.
        userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = View.inflate(getContext(),R.layout.dialog_give_red,null);
        setContentView(view);
        // The width is 0.75 of the screen width. For example, 1080 gives 810.
        getWindow().getAttributes().width = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.75);
        final ImageView ivOpen = view.findViewById(R.id.iv_open);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        RoundedImageView avatarView = view.findViewById(R.id.avatar);
        // A sender not cached yet or without an avatar gets the default image.
        String avatar = userInfo == null ? null : userInfo.getAvatar();
        if (avatar == null || avatar.startsWith("https")) {
            ImageUtils.loadImage(getContext(), avatar, avatarView);
        } else {
            ImageUtils.loadImage(getContext(), avatar.replace("http", "https"), avatarView);
        }
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resource must be an animation list for the cast below. It is started before
                // give(), so the animation runs while the Click handler does its work.
                ivOpen.setImageResource(R.drawable.my_animation_list);
                AnimationDrawable drawable = (AnimationDrawable) ivOpen.getDrawable();
                drawable.start();
                mClick.give();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Must be set before the user taps open; the open listener does not check for null.
     */
    public void setClick(Click click){
        this.mClick = click;
    }
}
