// Stand-in for the NetEase IM UIKit activity base (com.netease.nim.uikit.common.activity.UI), written from its callers:
// findView, setToolBar with ToolBarOptions, and the MPermission result forwarding.
package com.netease.nim.uikit.common.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.netease.nim.uikit.support.permission.MPermission;

public abstract class UI extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Finds the tool bar (an androidx Toolbar) by id and applies the title and navigation icon.
     * The navigation icon goes back.
     */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        View view = findViewById(toolBarId);
        if (!(view instanceof Toolbar)) {
            return;
        }
        toolbar = (Toolbar) view;
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (!TextUtils.isEmpty(options.titleString)) {
            toolbar.setTitle(options.titleString);
        }
        if (options.navigateId != 0) {
            toolbar.setNavigationIcon(options.navigateId);
        }
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateUpClicked();
                }
            });
        }
    }

    public void setTitle(String title) {
        super.setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    public void onNavigateUpClicked() {
        onBackPressed();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
