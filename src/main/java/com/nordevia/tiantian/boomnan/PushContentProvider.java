/*
 * Implements the UI kit's CustomPushContentProvider hook; getPushContent ignores the message it is
 * given and always returns null.
 */
package com.nordevia.tiantian.boomnan;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Push text of sent messages. Null keeps the SDK's default text for every message.
 */
public class PushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }
}
