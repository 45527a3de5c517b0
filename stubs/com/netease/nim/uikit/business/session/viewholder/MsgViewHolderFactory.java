// Stand-in for the NetEase IM UIKit view holder registry: which view holder shows which message.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderFactory {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /**
     * Text messages: MsgViewHolderText; notifications: MsgViewHolderNotification; others: the view holder registered
     * for the attachment's class or its nearest registered superclass / interface; else MsgViewHolderUnknown.
     */
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            return MsgViewHolderText.class;
        }
        if (message.getMsgType() == MsgTypeEnum.notification) {
            return MsgViewHolderNotification.class;
        }
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            for (Class<?> c = attachment.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> found = viewHolders.get(c);
                if (found != null) {
                    return found;
                }
                for (Class<?> i : c.getInterfaces()) {
                    found = viewHolders.get(i);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return MsgViewHolderUnknown.class;
    }
}
