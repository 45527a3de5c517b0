// Stand-in for the NetEase IM UIKit contact event listener, written from its callers: what happens when a contact
// or a chat avatar is tapped.
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);
}
