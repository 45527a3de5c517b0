/*
 * Shows a welcome screen whose two buttons open login and registration. The screen closes itself
 * when a broadcast with the action "login" arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy. The base context is wrapped with MultiLanguageUtil's language
 * settings, and any font scale other than 1 is replaced by default settings, so the system font
 * size does not resize this screen.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.activity.UI;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.language.MultiLanguageUtil;

public class StartActivity extends UI {
    /**
     * Finishes this activity on any intent matching its filter, without reading the intent's
     * contents.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StartActivity.this.finish();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by MultiLanguageUtil before it reaches super, and the
        // unwrapped context is then passed to setConfiguration.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // When the font scale is not 1, the whole configuration is replaced by defaults, whose
        // fontScale is 1, so every later call returns unscaled resources.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // On API 33+ the flag Context.RECEIVER_NOT_EXPORTED lets only this app's broadcasts
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("login"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("login"));
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the destroyed activity would stay
        // registered as a receiver.
        unregisterReceiver(receiver);
    }

    private void initViews() {
        TextView tv = findView(R.id.tv);
        String appName = getResources().getString(R.string.app_name);
        // The app name is appended directly to the welcome string, with no separator added here.
        tv.setText(getString(R.string.start_activity_welcome) + appName);
        findView(R.id.toLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login opens on top without finishing this screen, which closes later through the
                // "login" broadcast.
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
            }
        });
        findView(R.id.toRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, RegisterActivity.class));
            }
        });
    }
}
