/*
 * Runs the startup flow. With a network it fetches the server base URL and the app settings;
 * offline it reuses a saved base URL or stops with a toast. The settings reply is stored in
 * Preferences and may set the language and restart this activity, or generate a user and log it
 * in, before enterApp runs. On the first entry in the process, enterApp shows the splash for at
 * least one second and waits for NimUIKit init; later entries go straight to onIntent. onIntent
 * opens LoginActivity, or logs in with the stored account and opens MainActivity, forwarding
 * notification intents.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.nordevia.tiantian.boomnan.MyApplication;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.AppSettingBean;
import com.nordevia.tiantian.boomnan.bean.LoginBean;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.language.CommSharedUtil;
import com.nordevia.tiantian.boomnan.language.MultiLanguageUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.SysInfoUtil;
import com.nordevia.tiantian.boomnan.utils.ThreadUtils;
import com.nordevia.tiantian.boomnan.utils.ToastUtils;

import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;

public class WelcomeActivity extends UI {
    private final static String TAG = "WelcomeActivity";

    private ProgressDialog progressDialog;
    /**
     * Static, so it lasts for the whole process: only the first instance to reach enterT gets the
     * splash wait. A new instance started by the language restart still sees true, because that
     * path never calls enterApp.
     */
    private static boolean firstEnter = true;
    /**
     * True from showSplashView until the delayed runnable in enterT fires; while true, onNewIntent
     * only stores the intent and leaves routing to that runnable.
     */
    private boolean customSplash = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Set true here and false in onDestroy, so the flag spans this activity's whole life.
        YunCache.setMainTaskLaunching(true);
        // On recreation the original intent is swapped for an empty one, so its notification
        // extras are not routed a second time.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }

        // Both requests start together and are not ordered; only the settings reply, on success or
        // error, moves on to enterApp.
        if (NetworkUtil.isNetAvailable(this)) {
            fetchUrl();
            syncAppSetting();
        } else {
            // Offline, the base URL saved by an earlier successful fetchUrl is reused; with none
            // saved, the activity stays on this screen after the toast.
            String baseUrl = Preferences.getString(Preferences.BASE_URL);
            if (StringUtil.isEmpty(baseUrl)) {
                ToastUtils.getInstance().showToast("net error!");
                return;
            } else {
                HttpUtil.initBaseUrl(baseUrl);
                enterApp();
            }
        }

    }

    private void syncAppSetting() {
        // Every outcome except the language-restart branch ends in enterApp, either directly or
        // after the generated-user login below.
        HttpUtil.otherSetting(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onError(Response<String> response) {
                Log.e("111otherSetting", "onError===" + response.body());
                // A failed settings request still enters the app, with whatever settings an
                // earlier launch stored.
                enterApp();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("111otherSetting 1", "==" + response.body());

                // 0 means no language has been saved. The local value stays 0 after the default
                // index is applied just below, so the lang == 0 branch further down still runs on
                // the same reply.
                int lang = CommSharedUtil.getInstance(WelcomeActivity.this).getInt(MultiLanguageUtil.SAVE_LANGUAGE, 0);
                Log.e("111otherSetting 2","savedLang=="+lang);
                if (lang == 0) {
                    MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 3);
                    Log.e("111otherSetting 3","==3");
                }
                // A reply that fails to parse leaves body null and falls through to enterApp at
                // the end.
                AppSettingBean body = null;
                try {
                    body = GsonUtils.parseJSON(response.body(), AppSettingBean.class);
                } catch (Exception e) {
                    Log.e(TAG, "== parse exception");
                }
                if (body != null) {
                    if (body.getCode() == 0) {
                        // Every setting is copied into Preferences before any branching, so the
                        // values are kept even when this activity restarts for a language change.
                        Preferences.saveButton(body.getData().getIstsbutton());

                        Preferences.saveYs(body.getData().getYshref());

                        Preferences.saveService(body.getData().getServicer());

                        // globalsign, allowdeletion and messageread must be integer strings;
                        // Integer.parseInt throws NumberFormatException on anything else,
                        // including null.
                        Preferences.savegLobalsign(Integer.parseInt(body.getData().getGlobalsign()));

                        Preferences.saveRedpacket(body.getData().getRedpacket());

                        Preferences.saveUM(body.getData().getUmappkey_android());

                        String langs = body.getData().getLang();
                        Preferences.saveLang(langs);
                        Preferences.saveALLOWDELETION(Integer.parseInt(body.getData().getAllowdeletion()));
                        Preferences.saveChatNotify(body.getData().getChatnotify());
                        Preferences.saveMessageread(Integer.parseInt(body.getData().getMessageread()));

                        // With no saved language, an empty server language keeps the default set
                        // above, schedules fetchUrl again after 500 ms and enters the app; a known
                        // code restarts this activity.
                        if(lang ==0){
                            Log.e("111otherSetting 4","savedLang==0");

                            if (TextUtils.isEmpty(langs)) {
                                ThreadUtils.getInstance().getExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        fetchUrl();
                                    }
                                });
                                enterApp();
                            } else {
                                Log.e("111otherSetting 5","lang=="+langs);
                                // Each listed server code maps to a language index for
                                // updateLanguage; an unlisted code changes nothing here, but the
                                // activity still restarts below.
                                switch (langs) {
                                    case "zh":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 1);
                                        break;
                                    case "en":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 2);
                                        break;
                                    case "vi":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 3);
                                        break;
                                    case "hi":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 5);
                                        break;
                                    case "pt":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 9);
                                        break;
                                    case "ko":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 7);
                                        break;
                                    case "th":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 4);
                                        break;
                                    case "ja":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 6);
                                        break;
                                    case "spa":
                                        MultiLanguageUtil.getInstance().updateLanguage(WelcomeActivity.this, 8);
                                        break;

                                }
                                MyApplication.end = System.currentTimeMillis();
                                MyApplication.start = System.currentTimeMillis();
                                // CLEAR_TOP with CLEAR_TASK starts a fresh WelcomeActivity in a
                                // new task, and this one finishes, so the whole startup flow runs
                                // again with the new language; the return ends this callback.
                                Intent it = new Intent(WelcomeActivity.this, WelcomeActivity.class);
                                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(it);
                                WelcomeActivity.this.finish();
                                return;
                            }
                        }else {
                            // Generation needs all four conditions: no stored account and token,
                            // the server's autoLogin equal to "1", the first-open flag still at
                            // its default true, and no earlier successful auto-registration.
                            if (!canAutoLogin() && "1".equals(body.getData().getAutoLogin()) && Preferences.getBoolean(Preferences.KEY_FIRST_OEPN, true)
                                    && !Preferences.getBoolean(Preferences.KEY_AUTO_REGIST, false)) {
                                HttpUtil.userGenerateuser(new CustomStringCallback(new CustomCallback() {

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        AbsNimLog.d("userGenerateuser", "response received");
                                        LoginBean body = null;
                                        try {
                                            body = GsonUtils.parseJSON(response.body(), LoginBean.class);
                                        } catch (Exception e) {
                                            Log.e(TAG, "== parse exception");
                                        }
                                        // Only code 0 goes on to log in; any other code, or a
                                        // parse failure, still reaches enterApp, just without a
                                        // logged-in account.
                                        if (body != null && body.getCode() == 0) {
                                            String mobile = body.getData().getAccount();
                                            String token = body.getData().getToken();
                                            String id = body.getData().getId().toString();
                                            String nimtoken = body.getData().getNimtoken();
                                            // 登录
                                            NimUIKit.login(new LoginInfo(id, nimtoken), new RequestCallback<LoginInfo>() {
                                                @Override
                                                public void onSuccess(LoginInfo param) {
                                                    // 进入主界面
                                                    Preferences.saveBoolean(Preferences.KEY_AUTO_REGIST,true);
                                                    // Storing the id and NIM token makes canAutoLogin
                                                    // true, so enterT routes through onIntent and logs
                                                    // in with them instead of opening LoginActivity.
                                                    YunCache.setAccount(id);
                                                    Preferences.saveUserAccount(id);
                                                    Preferences.saveUserToken(nimtoken);
                                                    Preferences.saveUserName(mobile);
                                                    Preferences.saveToken(token);

                                                    enterApp();
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    enterApp();
                                                }

                                                @Override
                                                public void onException(Throwable exception) {
                                                    enterApp();
                                                }
                                            });

                                        } else {
                                            enterApp();
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        enterApp();
                                    }
                                }));
                            } else {
                                enterApp();
                            }
                            // Cleared as soon as the request is sent, before its reply, so
                            // generation is tried on at most one launch even if it fails; it is
                            // also cleared when no request was made.
                            Preferences.saveBoolean(Preferences.KEY_FIRST_OEPN,false);
                        }

                    } else {
                        enterApp();

                    }
                } else {
                    enterApp();
                }
            }
        }));
    }

    /**
     * 是否可以自动登录
     */
    private boolean canAutoLogin() {
        // Both values must be non-empty; an empty token alone makes the result false.
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        // Logs only whether a token exists, masking its value.
        Log.i(TAG, "get local sdk token =" + (TextUtils.isEmpty(token) ? "" : "***"));

        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void fetchUrl() {
        // Each error schedules another attempt 500 ms later on the shared executor, with no cap on
        // attempts, so this keeps polling until a request succeeds.
        HttpUtil.fetchBaseUrl(new StringCallback() {

            @Override
            public void onError(Response<String> response) {

                ThreadUtils.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        fetchUrl();
                    }
                });
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The raw response body is taken as the base URL, saved for offline starts in
                // onCreate and applied to HttpUtil.
                String baseUrl = response.body();
                Preferences.saveString(Preferences.BASE_URL, baseUrl);
                HttpUtil.initBaseUrl(baseUrl);
            }
        });
    }

    private void onIntent() {
        AbsNimLog.i(TAG, "onIntent...");
        AbsNimLog.i("G2", "onIntent...");

        // Logged in here means YunCache holds a non-empty account.
        boolean hasLogin = !TextUtils.isEmpty(YunCache.getAccount());
        if (!hasLogin) {
            // 未登录，跳转到登录页
            if (!SysInfoUtil.stackResumed(this)) {
                // LoginActivity opens only when SysInfoUtil.stackResumed is false; either way this
                // activity finishes.
                LoginActivity.start(this);
            }
            finish();
            return;
        } else {
            // 已登录，跳转到主页
            Intent intent = getIntent();
            if (intent != null) {
                AbsNimLog.d("G2", String.format("onIntent INVENT_NOTIFICATION_FLAG:%s",
                        intent.hasExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag")));

                // These checks run in order and the first match wins: a call-notification flag set
                // to true, then NIM notification content, then an FCM intent. Only the FCM case
                // falls through to the login below.
                if (intent.hasExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag") && intent.getBooleanExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag", false)) {
                    parseG2Intent(intent);
                    return;
                } else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    parseNotifyIntent(intent);
                    return;
                } else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                    parseFCMNotifyIntent(NIMClient.getService(MixPushService.class).parseFCMPayload(intent));
                }
            }
            // Goes on when this is the first entry or an intent exists; otherwise the activity
            // only finishes.
            if (firstEnter || intent != null) {
                final String account = YunCache.getAccount();
                // 注意：这里最好从account、token从本地获取，无需每次都去服务器拉取
                final String token = Preferences.getUserToken();
                // Offline, MainActivity opens without calling NimUIKit.login.
                if (!NetworkUtil.isNetAvailable(this)) {
                    showMainActivity();
                } else {
                    // 开始登录
                    LoginInfo info = new LoginInfo(account, token);
                    NimUIKit.login(info, new RequestCallback<LoginInfo>() {

                        @Override
                        public void onSuccess(LoginInfo param) {
                            // 进入主界面
                            showMainActivity();
                        }

                        @Override
                        public void onFailed(int code) {
                            // A rejected login clears the stored token, so canAutoLogin is false
                            // on the next launch; an exception keeps the token and only opens
                            // LoginActivity.
                            Preferences.saveUserToken("");
                            LoginActivity.start(WelcomeActivity.this);
                            finish();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LoginActivity.start(WelcomeActivity.this);
                            finish();
                        }
                    });
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Passing 0 for both animations turns off the transition on every finish of this activity.
        overridePendingTransition(0, 0);
    }

    /**
     * Forwards the call-notification bundle to MainActivity in a cleared task. It then strips both
     * extras from this activity's intent, so a later onIntent, or the check in onNewIntent, does
     * not treat the same call as pending.
     */
    private void parseG2Intent(Intent intent) {
        Intent _intent = new Intent();
        _intent.setClass(this, MainActivity.class);
        _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        _intent.putExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.extra", intent.getBundleExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.extra"));
        _intent.putExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag", true);
        startActivity(_intent);
        intent.removeExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag");
        intent.removeExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.extra");
        finish();
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A single message is passed on to MainActivity. An empty or longer list or a missing extra
        // opens it without a message.
        if (messages != null && messages.size() == 1) {
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0)));
        } else {
            showMainActivity(null);
        }
    }

    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent);
    }

    private void parseFCMNotifyIntent(String payloadData) {

    }

    /**
     * Opens MainActivity with no extra intent and finishes this activity.
     */
    private void showMainActivity() {
        showMainActivity(null);
    }

    private void showMainActivity(Intent intent) {
        MainActivity.start(WelcomeActivity.this, intent);
        finish();
    }


    /**
     * Only raises customSplash; nothing else is drawn, so the layout set in onCreate stays on
     * screen while enterT waits.
     */
    private void showSplashView() {
        customSplash = true;

    }

    /**
     * Later entries route at once. The first entry marks the splash and leaves routing to enterT,
     * which does nothing once firstEnter is false.
     */
    private void enterApp() {
        if (!firstEnter) {
            onIntent();
        } else {
            // 第一次进入
            showSplashView();
        }
        enterT();
    }

    private void enterT() {
        if (firstEnter) {
            // Cleared before the wait, so any enterApp call during the wait goes straight to
            // onIntent.
            firstEnter = false;
            // 等待SDK初始化完成
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // Reached from enterApp on the first entry, customSplash was just set, so this
                    // first runs after 1000 ms. It then re-posts itself every 100 ms until init
                    // completes: init finishing at 1.25 s means routing at 1.3 s.
                    if (!NimUIKit.isInitComplete()) {
                        new Handler().postDelayed(this, 100);
                        return;
                    }

                    // Clearing the flag lets onNewIntent route again; the stored credentials
                    // choose between onIntent and LoginActivity.
                    customSplash = false;
                    if (canAutoLogin()) {
                        onIntent();
                    } else {
                        LoginActivity.start(WelcomeActivity.this);
                        finish();
                    }

                }
            };
            // 延迟 1s，保证至少展示1s
            if (customSplash) {
                new Handler().postDelayed(runnable, 1000);
            } else {
                runnable.run();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AbsNimLog.i("G2", "onNewIntent...");
        AbsNimLog.d("G2", String.format("onNewIntent INVENT_NOTIFICATION_FLAG:%s",
                intent.hasExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag")));

        // An intent that still carries a true call-notification flag is kept, so a newer intent
        // cannot replace a call not yet routed. parseG2Intent removes the flag once it routes the
        // call.
        if (!(getIntent().hasExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag") && getIntent().getBooleanExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag", false))) {
            setIntent(intent);
        }

        // During the splash wait, the stored intent is left for the enterT runnable to route.
        if (!customSplash) {
            onIntent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YunCache.setMainTaskLaunching(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the no-argument fetch on every resume, separate from the callback version used by
        // fetchUrl.
        HttpUtil.fetchBaseUrl();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // With the bundle cleared, a recreated activity restores no view state; onCreate still
        // gets a non-null bundle and resets the intent.
        outState.clear();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by MultiLanguageUtil before attaching, so this activity's
        // resources come from the context it returns.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }

    @Override
    public Resources getResources() {
        final Resources res = super.getResources();

        final Configuration conf = res.getConfiguration();
        // Any font scale other than 1 is replaced by a default Configuration. setToDefaults resets
        // every field, not only fontScale, before updateConfiguration applies it.
        if (conf.fontScale != 1) {
            final Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Overrides the font scale to normal
        if (newConfig.fontScale != 1) {
            // Called only for its side effect of resetting the font scale before super handles the
            // change.
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }


}
