// Stand-in for the NetEase NIM chat SDK (ChatClient), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's side in the app's process: who is logged in, the registered observers, filter and parser, and where the
 * SDK keeps its files. Observers and callbacks are called on the main looper, as the SDK calls back on the UI thread.
 */
public final class ChatClient {
    public static final String EVENT_RECEIVE_MESSAGE = "receiveMessage";
    public static final String EVENT_MSG_STATUS = "msgStatus";
    public static final String EVENT_RECENT_CONTACT = "recentContact";
    public static final String EVENT_ATTACHMENT_PROGRESS = "attachmentProgress";
    public static final String EVENT_CUSTOM_NOTIFICATION = "customNotification";
    public static final String EVENT_BROADCAST = "broadcast";
    public static final String EVENT_ONLINE_STATUS = "onlineStatus";
    public static final String EVENT_LOGIN_SYNC = "loginSync";
    public static final String EVENT_SYSTEM_UNREAD = "systemUnread";

    public static Context context;
    public static SDKOptions options;
    public static NimStrings strings = new NimStrings();
    public static boolean notificationEnabled;
    public static boolean revokeNotificationEnabled;
    public static volatile String account;
    public static volatile StatusCode status = StatusCode.UNLOGIN;
    public static IMMessageFilter messageFilter;
    public static MsgAttachmentParser attachmentParser;
    /** The session the user has open: its new messages are read at once and add no unread count. */
    public static String chattingAccount;
    public static SessionTypeEnum chattingType = SessionTypeEnum.None;

    private static final Map<String, List<Observer>> observers = new HashMap<>();
    private static Handler handler;

    private ChatClient() {
    }

    public static synchronized void observe(String event, Observer observer, boolean register) {
        List<Observer> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /**
     * Calls the observers of the event with the value, on the main looper; those registered when the main looper
     * gets to it are called, as the SDK's events arrive from the network after the call that caused them.
     */
    @SuppressWarnings("unchecked")
    public static void fire(final String event, final Object value) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer> list;
                synchronized (ChatClient.class) {
                    list = observers.containsKey(event) ? new ArrayList<>(observers.get(event)) : new ArrayList<Observer>();
                }
                for (Observer observer : list) {
                    observer.onEvent(value);
                }
            }
        });
    }

    /** Fires only when the account is the one logged in here. */
    public static void fireFor(String owner, String event, Object value) {
        if (isCurrent(owner)) {
            fire(event, value);
        }
    }

    public static boolean isCurrent(String owner) {
        return owner != null && owner.equals(account);
    }

    public static synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    public static void setStatus(StatusCode code) {
        status = code;
        fire(EVENT_ONLINE_STATUS, code);
    }

    /** Nobody logged in here any more; the online-status observers get the code. */
    public static void logout(StatusCode code) {
        account = null;
        chattingAccount = null;
        setStatus(code);
    }

    public static boolean isChatting(String sessionId, SessionTypeEnum type) {
        if (SessionTypeEnum.None.equals(chattingType) && "all".equals(chattingAccount)) {
            return true;
        }
        return chattingAccount != null && chattingAccount.equals(sessionId) && chattingType == type;
    }

    /** The SDK's storage root: SDKOptions.sdkStorageRootPath, else a folder in the app's files. */
    public static File storageRoot() {
        if (options != null && options.sdkStorageRootPath != null) {
            return new File(options.sdkStorageRootPath);
        }
        if (context != null) {
            return new File(context.getFilesDir(), "nim");
        }
        return new File(System.getProperty("java.io.tmpdir"), "nim");
    }

    /** The logged-in account's folder for one kind of cached file (downloads land here). */
    public static String cacheDir(DirCacheFileType type) {
        File dir = new File(new File(storageRoot(), account == null ? "common" : account), type.getDirName());
        dir.mkdirs();
        return dir.getPath();
    }

    /** A new app process: no observers, filter or parser, nobody logged in. */
    public static synchronized void start() {
        observers.clear();
        handler = null;
        account = null;
        status = StatusCode.UNLOGIN;
        messageFilter = null;
        attachmentParser = null;
        chattingAccount = null;
        chattingType = SessionTypeEnum.None;
    }
}
