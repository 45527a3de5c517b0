// Stand-in for the NetEase NIM chat SDK (NIMClient), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudAccount;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Starts the SDK in a new app process (nothing registered, nobody logged in); with saved login info whose token
     * the cloud accepts, the account is logged in at once.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ChatClient.start();
        ChatClient.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        ChatClient.options = options == null ? SDKOptions.DEFAULT : options;
        if (info != null && info.valid() && ChatCloud.checkToken(info.getAccount(), info.getToken())) {
            CloudAccount account = ChatCloud.account(info.getAccount());
            ChatCloud.online(account);
        }
    }

    /** The one instance of a service or observer-registry class. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                service = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return ChatClient.status;
    }

    public static Context getContext() {
        return ChatClient.context;
    }

    public static void toggleNotification(boolean on) {
        ChatClient.notificationEnabled = on;
    }

    public static void toggleRevokeMessageNotification(boolean on) {
        ChatClient.revokeNotificationEnabled = on;
    }

    public static void updateStrings(NimStrings strings) {
        ChatClient.strings = strings;
    }
}
