/*
 * Application entry point that applies the chosen UI language while the base context is attached.
 * onCreate then starts the NIM SDK with any saved login, sets up the notification, HTTP and
 * nine-grid image helpers, and only in the SDK's main process adds pinyin, UIKit and the
 * InitManager hooks. A lifecycle callback watches resumed activities: for a team chat screen it
 * waits a second on a worker thread, then fetches that team's message frequency and text-sending
 * status and stores them in SharedPreferences. getLoginInfo turns the saved account and token into
 * SDK login data.
 */
package com.nordevia.tiantian.boomnan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.model.Response;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.utils.LogcatHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.nordevia.tiantian.boomnan.bean.TeamSetting;
import com.nordevia.tiantian.boomnan.bean.TeamStatusSetting;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.contact.ContactHelper;
import com.nordevia.tiantian.boomnan.event.YunOnlineStateContentProvider;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.language.MultiLanguageUtil;
import com.nordevia.tiantian.boomnan.main.helper.RTSHelper;
import com.nordevia.tiantian.boomnan.main.session.SessionHelper;
import com.nordevia.tiantian.boomnan.ui.MainActivity;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.NotificationUtils;
import com.nordevia.tiantian.boomnan.utils.ThreadUtils;
import com.nordevia.tiantian.boomnan.utils.ToastUtils;

import com.lzy.okgo.callback.StringCallback;

public class MyApplication extends Application {
    /**
     * Assigned at the start of onCreate, so it is null before then.
     */
    public static MyApplication sInstance;

    /**
     * start records the wall-clock milliseconds at which onCreate began.
     */
    public static long start, end;

    /**
     * Returns null unless both the saved account and the saved token are non-empty, and in that
     * case onCreate passes null to NIMClient.init.
     */
    public static LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only the cached copy is lowercased; the LoginInfo keeps the account as saved, so a
            // saved "Alice" is cached as "alice" but logs in as "Alice".
            YunCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The system language is saved from base before super attaches it. The application
        // context does not exist yet here, so the language is applied to this application.
        MultiLanguageUtil.getInstance().saveSystemCurrentLanguage(base);
        super.attachBaseContext(base);
        MultiLanguageUtil.getInstance().setConfiguration(this);
        // Installing here, before onCreate, makes classes in secondary dex files loadable by the
        // time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the app language to the application context after each configuration change,
        // such as a rotation or a system language switch.
        MultiLanguageUtil.getInstance().setConfiguration(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        start = System.currentTimeMillis();
        sInstance = this;
        ToastUtils.init(this);
        // 初始化缓存
        YunCache.setContext(sInstance);
        // SDK初始化（若已经存在用户登录信息，则传入登录信息）
        SDKOptions options = SDKOptionConfig.getSDKOptions(this);

        // Runs in every process the app starts; getLoginInfo also writes the lowercased account
        // into YunCache, whose context was set just above.
        NIMClient.init(this, getLoginInfo(), options);
        NotificationUtils.getInstance().init(getApplicationContext());
        HttpUtil.init();
        NineGridView.setImageLoader(new GlideImageLoader());
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // init pinyin
            PinYin.init(this);
            PinYin.validate();
            // 初始化UIKit模块
            initUIKit();
            // ops notification enable
            NIMClient.toggleNotification(true);
            NIMClient.toggleRevokeMessageNotification(false);
            // Passing true registers the locale receiver and broadcast observer, and this happens
            // only in the main process.
            InitManager.getInstance().init(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android 9 each process that uses WebView needs its own data directory; the pid
            // suffix, for example 12345, keeps processes from sharing one.
            WebView.setDataDirectorySuffix("" + Process.myPid());
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The work runs on a shared executor so the one-second sleep does not block the
                // main thread.
                ThreadUtils.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits a second before reading the activity's team, so the team has
                            // that long to be set before the check below.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (activity instanceof TeamMessageActivity) {
                            // team can still be null after the wait; then the flag is not reset
                            // and no request is sent.
                            if (((TeamMessageActivity) activity).team == null) {
                                return;
                            }
                            // The stored flag is reset to 1 before the requests and keeps that
                            // value unless the status reply below has code 0 and overwrites it.
                            SharedPreferences.Editor editor = getSharedPreferences("cansendtext", Context.MODE_PRIVATE).edit();
                            // commit writes before returning, and this worker thread can afford to
                            // wait for it.
                            editor.putInt("cansendtext", 1).commit();
                            // Both requests start together and may answer in either order; each
                            // writes only its own preference file.
                            HttpUtil.getTeamSetting(((TeamMessageActivity) activity).team.getId(), new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    // A parse failure or missing data lands in the catch and
                                    // leaves the stored frequency unchanged.
                                    try {
                                        AbsNimLog.e("getTeamSetting", response.body());
                                        TeamSetting teamSetting = GsonUtils.parseJSON(response.body(), TeamSetting.class);
                                        // Only code 0 updates the stored value; any other code
                                        // keeps the previous frequency.
                                        if (teamSetting.getCode() == 0) {
                                            SharedPreferences.Editor edit = getSharedPreferences("frequency", Context.MODE_PRIVATE).edit();
                                            edit.putInt("frequency", teamSetting.getData().getFrequency()).commit();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            HttpUtil.getTeamStatusSendText(((TeamMessageActivity) activity).team.getId(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        AbsNimLog.e("getTeamStatusSendText", response.body());
                                        TeamStatusSetting teamStatusSetting = GsonUtils.parseJSON(response.body(), TeamStatusSetting.class);
                                        if (teamStatusSetting.getCode() == 0) {
                                            SharedPreferences.Editor edit = getSharedPreferences("cansendtext", Context.MODE_PRIVATE).edit();
                                            // The server's canSendText is stored as given; for
                                            // example a reply with code 0 and canSendText 0
                                            // replaces the 1 written before the requests.
                                            edit.putInt("cansendtext", teamStatusSetting.getData().canSendText).commit();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void initRTSKit() {
        RTSKit.init(new RTSOptions() {
            @Override
            public void logout(Context context) {
                MainActivity.logout(context, true);
            }
        });
        RTSHelper.init();
    }

    /**
     * Runs only in the main process; NimUIKit.init comes first, then the session, contact,
     * push-content and online-state customizations.
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(this);

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // Called for its side effect; the returned helper is not kept.
        LogcatHelper.getInstance(this);

        // 通讯录列表定制初始化
        ContactHelper.init();

        // 添加自定义推送文案以及选项
        NimUIKit.setCustomPushContentProvider(new PushContentProvider());

        // 添加自定义用户状态提供者
        NimUIKit.setOnlineStateContentProvider(new YunOnlineStateContentProvider());
    }

    public static void initUM(String value) {
    }

    /**
     * Installed in onCreate as NineGridView's loader; each image loads through Glide as a bitmap,
     * showing ic_default_image while loading and on error.
     */
    public static class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            com.bumptech.glide.Glide.with(context).asBitmap().load(url).placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // Reports no cached bitmap for any url.
            return null;
        }
    }
}
