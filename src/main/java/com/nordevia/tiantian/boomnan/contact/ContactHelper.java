/*
 * Registers one listener with the chat UI kit: tapping a contact in a list, or a user's avatar in
 * a chat, opens UserProfileActivity for that account. init must run for those taps to do anything.
 */
package com.nordevia.tiantian.boomnan.contact;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.nordevia.tiantian.boomnan.ui.UserProfileActivity;

/**
 * 通讯录定制：点击联系人或聊天中的头像打开资料页。
 */
public class ContactHelper {

    public static void init() {
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(Context context, String account) {
                UserProfileActivity.start(context, account);
            }

            // Long presses are left with no action.
            @Override
            public void onItemLongClick(Context context, String account) {
            }

            @Override
            public void onAvatarClick(Context context, String account) {
                UserProfileActivity.start(context, account);
            }
        });
    }
}
