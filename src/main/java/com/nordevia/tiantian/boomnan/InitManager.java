/*
 * Connects the NIM SDK to app-level hooks: an IM message filter, a broadcast-message observer, and
 * a receiver that refreshes the SDK's notification-bar strings when the device locale changes. The
 * singleton sits in a holder class and is created the first time getInstance touches it. init is
 * the single entry point that drives the three registrations. updateLocale reads string resources
 * through the context held by YunCache and hands them to NIMClient, once when the receiver is
 * registered and again on each locale broadcast.
 */
package com.nordevia.tiantian.boomnan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.nordevia.tiantian.boomnan.config.YunCache;

import app.chat.event.BroadcastMessageObserver;
import app.chat.event.TeamMessageFilter;

public class InitManager {
    private static final String TAG = "InitManager";
    /**
     * The JVM loads this nested class only when instance is first read, so the manager is built
     * lazily without explicit locking.
     */
    public static class InstanceHolder {
        public static InitManager instance = new InitManager();

        private InstanceHolder() {
        }
    }

    private InitManager() {
    }

    public static InitManager getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * The message filter is registered either way. register only switches the locale receiver and the
     * broadcast observer on or off, so calling this with false before true makes
     * unregisterReceiver throw IllegalArgumentException.
     */
    public void init(boolean register){
        registerIMMessageFilter();
        registerLocaleReceiver(register);
        registerGlobalObservers(register);
    }


    private void registerLocaleReceiver(boolean register) {
        if (register) {
            // Applies the strings for the current locale right away, because the receiver only
            // reacts to later changes.
            updateLocale();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            // From Android 13 a receiver registered in code must state whether it is exported;
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from the system and this app, and the
            // locale broadcast comes from the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                YunCache.getContext().registerReceiver(localeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                YunCache.getContext().registerReceiver(localeReceiver, filter);
            }
        } else {
            YunCache.getContext().unregisterReceiver(localeReceiver);
        }

    }

    private void registerIMMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(TeamMessageFilter.instance);
    }



    private void registerGlobalObservers(boolean register) {
        registerBroadcastMessages(register);
    }

    //接收广播消息
    private void registerBroadcastMessages(boolean register) {
        // The same boolean decides whether the shared BroadcastMessageObserver instance is added
        // or removed.
        NIMClient.getService(MsgServiceObserve.class)
                .observeBroadcastMessage(BroadcastMessageObserver.instance,register);
    }



    /**
     * Created as a field so the exact object passed to registerReceiver is also the one later
     * passed to unregisterReceiver.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter lists only ACTION_LOCALE_CHANGED, so this check only matters if some
            // other action reaches the receiver.
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateLocale();
            }
        }
    };

    /**
     * Builds a fresh NimStrings from resources in the context's current language and passes the
     * whole set to NIMClient; if YunCache has no context yet, nothing is updated.
     */
    private void updateLocale() {
        Context context = YunCache.getContext();
        if (context != null) {
            // Fields not assigned below keep whatever the NimStrings constructor gives them.
            NimStrings strings = new NimStrings();
            strings.status_bar_multi_messages_incoming = context.getString(R.string.init_manager_nim_status_bar_multi_messages_incoming);
            strings.status_bar_image_message = context.getString(R.string.init_manager_nim_status_bar_image_message);
            strings.status_bar_audio_message = context.getString(R.string.init_manager_nim_status_bar_audio_message);
            strings.status_bar_custom_message = context.getString(R.string.init_manager_nim_status_bar_custom_message);
            strings.status_bar_file_message = context.getString(R.string.init_manager_nim_status_bar_file_message);
            strings.status_bar_location_message = context.getString(R.string.init_manager_nim_status_bar_location_message);
            strings.status_bar_notification_message = context.getString(R.string.init_manager_nim_status_bar_notification_message);
            strings.status_bar_ticker_text = context.getString(R.string.init_manager_nim_status_bar_ticker_text);
            strings.status_bar_unsupported_message = context.getString(R.string.init_manager_nim_status_bar_unsupported_message);
            strings.status_bar_video_message = context.getString(R.string.init_manager_nim_status_bar_video_message);
            strings.status_bar_hidden_message_content = context.getString(R.string.init_manager_nim_status_bar_hidden_msg_content);
            NIMClient.updateStrings(strings);
        }
    }
}
