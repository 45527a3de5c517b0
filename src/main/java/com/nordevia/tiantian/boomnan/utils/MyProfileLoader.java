/*
 * Fires two independent requests for the signed-in account and stores their results in
 * Preferences; they may finish in either order. Each success is accepted only on its own code: the
 * getUserInfo body needs code 1, and the getUserDetail body needs code 0.
 */
package com.nordevia.tiantian.boomnan.utils;

import android.content.Context;
import android.content.Intent;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.nordevia.tiantian.boomnan.bean.ChatSetBean;
import com.nordevia.tiantian.boomnan.bean.UserInfoBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;

/**
 * Learns the signed-in user's profile from the server (getUserDetail of my own account) and keeps
 * it in Preferences, where the profile screens read it (nickname, avatar, sex, birth, bio, album,
 * cover) and the cached user JSON (getUserInfo, read by UserInfoActivity); then broadcasts
 * "refresh" to the screens showing it.
 */
public class MyProfileLoader {

    public static void load(final Context context) {
        // Both requests use the account read from Preferences at call time, so load must run after
        // sign-in has stored it.
        HttpUtil.getUserInfo(Preferences.getUserAccount(), new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserInfoBean bean = GsonUtils.parseJSON(response.body(), UserInfoBean.class);
                if (bean != null && bean.getCode() == 1) {
                    // Stores the raw response body, not the parsed bean.
                    Preferences.saveUserInfo(response.body());
                }
            }
        }));
        HttpUtil.getUserDetail(Preferences.getUserAccount(), new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ChatSetBean bean = GsonUtils.parseJSON(response.body(), ChatSetBean.class);
                if (bean == null || bean.getCode() != 0) {
                    return;
                }
                ChatSetBean.DataBean data = bean.getData();
                Preferences.saveNickName(data.getNickname());
                Preferences.saveAvatar(data.getAvatar());
                // The numeric gender is stored as its decimal text, e.g. 1 becomes "1".
                Preferences.saveSex(data.getGender() + "");
                Preferences.saveBirth(data.getBirthday());
                Preferences.saveBio(data.getBio());
                Preferences.saveCover(data.getCoverimg());
                // Album URLs are joined with a trailing comma, e.g. ["a.jpg", "b.jpg"] becomes
                // "a.jpg,b.jpg,"; a missing album stores an empty string.
                StringBuilder album = new StringBuilder();
                if (data.getUserLastAlbum() != null) {
                    for (String url : data.getUserLastAlbum()) {
                        album.append(url).append(',');
                    }
                }
                Preferences.saveAlbum(album.toString());
                // Sent only after every detail field is saved, so receivers of "refresh" read the
                // new values. The getUserInfo result may still be pending at this point.
                context.sendBroadcast(new Intent("refresh"));
            }
        }));
    }
}
