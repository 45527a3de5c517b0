package app.chat.event;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.nordevia.tiantian.boomnan.config.YunCache;

import java.io.Serializable;

/**
 * Keeps no state, so one shared instance serves every registration.
 */
public final class BroadcastMessageObserver implements Observer<BroadcastMessage>, Serializable {
    public static final BroadcastMessageObserver instance = new BroadcastMessageObserver();

    @Override
    public final void onEvent(BroadcastMessage message) {
        // The broadcast text is shown after a fixed label, for example "收到全员广播 ：hello".
        String content = new StringBuilder("收到全员广播 ：").append(message.getContent()).toString();
        // Uses the context from YunCache instead of an activity, so no screen is held here.
        ToastHelper.showToast(YunCache.getContext(), content);
    }
}
