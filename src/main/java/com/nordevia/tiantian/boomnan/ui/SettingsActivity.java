/*
 * A settings screen built on the NIM UI base class. It applies the app's chosen language to the
 * base context, pins the font scale to 1.0, shows a toolbar and reports whether the system allows
 * notifications for the app. The notification label is set once in onCreate from
 * NotificationUtils, and the switch only shows a toast for its new state.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.language.MultiLanguageUtil;
import com.nordevia.tiantian.boomnan.utils.NotificationUtils;
import com.nordevia.tiantian.boomnan.utils.ToastUtils;

/**
 * 设置页面
 */
public class SettingsActivity extends UI {

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The wrapped context from MultiLanguageUtil becomes the base, so resources resolve in the
        // chosen language; setConfiguration is then given the original base context.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
        MultiLanguageUtil.getInstance().setConfiguration(base);
    }

    /**
     * 字体大小不随系统设置缩放
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // For a system font scale such as 1.3, a Configuration reset by setToDefaults (fontScale
        // 1.0) is applied, so text is not enlarged. At exactly 1.0 nothing is changed.
        if (resources.getConfiguration().fontScale != 1.0F) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {
            // Called for its side effect of resetting the scale before the base class handles the
            // change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.setting_activity_settings;
        options.navigateId = R.mipmap.kinda_back;
        // Binds the toolbar with the settings title and the back icon set on options just above.
        setToolBar(R.id.toolbar, options);

        TextView tv_notify = findView(R.id.tv_notify);
        // Checked only when the page is created; the label is not updated here if notifications
        // are switched in system settings later.
        if (NotificationUtils.checkNotificationsEnabled(SettingsActivity.this)) {
            tv_notify.setText(R.string.setting_activity_open);
        } else {
            tv_notify.setText(R.string.setting_activity_un_open);
        }
        Switch aSwitch = findView(R.id.switchBtn);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch's state is only announced by a toast; nothing here stores it or
                // changes notification settings.
                if (isChecked) {
                    //开
                    ToastUtils.getInstance().showToast(getString(R.string.setting_activity_open));
                } else {
                    //关
                    ToastUtils.getInstance().showToast(getString(R.string.setting_activity_un_close));
                }
            }
        });
    }
}
