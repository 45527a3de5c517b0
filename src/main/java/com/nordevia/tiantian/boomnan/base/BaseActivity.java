/*
 * Template base for activities. attachBaseContext wraps the context through MultiLanguageUtil
 * before anything else, so resources resolve in the chosen language. onCreate runs its steps in a
 * fixed order, so views exist only from initView on and must not be used in init. Permission
 * results go to the framework and then to MPermission.
 */
package com.nordevia.tiantian.boomnan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.netease.nim.uikit.support.permission.MPermission;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.language.MultiLanguageUtil;

/**
 * Base of the app's screens: runs init(), shows setLayoutResourceID(), binds its views with ButterKnife, then
 * runs initView() and initData(). Layouts that include layout/title_bar get the title text
 * (setTitle) and a back button.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int setLayoutResourceID();

    public abstract void initView();

    public void initData() {
    }

    /** Runs before the layout is set (e.g. window flags). */
    public void init(Bundle savedInstanceState) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up the views it
        // contains.
        setContentView(setLayoutResourceID());
        ButterKnife.bind(this);
        // iv_back is optional; a layout without it simply gets no back handler.
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        initView();
        initData();
    }

    /**
     * Updates the window title and, when the layout has tv_title, that view too; without it only
     * the window title changes.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the framework has handled it, so MPermission sees every result for this
        // activity.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
