/*
 * Routes taps on the settings rows to their actions through onViewClicked. Most rows open another
 * screen or call an NIM SDK service directly. The delete-account row goes through an OK/Cancel
 * dialog and then a server request, and only a reply with code 0 runs the logout steps. Both the
 * exit row and a successful deletion end by logging out of the app and of NIM, clearing
 * Preferences and closing this screen.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

/**
 * Settings screen for language, notifications, the privacy page, clearing chats and cache, account
 * deletion and logout.
 */
public class ConmentSettingActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ConmentSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_conment_setting;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.comment_setting_activity_title));
    }

    @OnClick ( {R.id.ll_language, R.id.ll_ys, R.id.ll_jl, R.id.ll_hc, R.id.ll_delete_account, R.id.ll_exit, R.id.ll_notify} )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_language:
                MoreLanguageActivity.start(this);
                break;
            case R.id.ll_notify:
                SettingsActivity.startActivity(this);
                break;
            case R.id.ll_ys:
                // Opens WebActivity titled with the comment_setting_activity_ys string and passes
                // it the value of Preferences.getYs().
                WebActivity.start(this, getString(R.string.comment_setting_activity_ys), Preferences.getYs());
                break;
            case R.id.ll_jl:
                // The success toast is shown straight after the call, without waiting for any
                // result.
                NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                toast(getString(R.string.comment_setting_activity_clear_chat));
                break;
            case R.id.ll_hc:
                clearCache();
                break;
            case R.id.ll_delete_account:
                showConfirmButton();
                break;
            case R.id.ll_exit:
                // The current user name is copied into ACCOUNT_CURRENT before Preferences.clear()
                // runs further down. The app logout comes before the NIM logout, and finish()
                // closes this screen last.
                Preferences.ACCOUNT_CURRENT = Preferences.getUserName();
                MainActivity.logout(this, false);
                NIMClient.getService(AuthService.class).logout();
                Preferences.clear();
                finish();
                break;
        }
    }

    private void clearCache() {
        // Only the thumbnail, image and audio cache folders are cleared.
        ArrayList<DirCacheFileType> types = new ArrayList<DirCacheFileType>();
        types.add(DirCacheFileType.THUMB);
        types.add(DirCacheFileType.IMAGE);
        types.add(DirCacheFileType.AUDIO);
        // Only success shows a toast; onFailed and onException are empty, so a failure gives no
        // feedback.
        NIMClient.getService(MiscService.class).clearDirCache(types, 0, 0).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                toast(getString(R.string.comment_setting_activity_delete));
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private void showConfirmButton() {
        // OK sends the deletion request; Cancel does nothing here.
        EasyAlertDialogHelper.OnDialogActionListener onDialogActionListener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                //注销账号
                deleteAccount();
            }

            @Override
            public void doCancelAction() {
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(R.string.destroy_account), getString(R.string.ok), getString(R.string.cancel), true, onDialogActionListener).show();
    }

    private void deleteAccount() {
        HttpUtil.userDel(new StringCallback() {
            // Starts false, so a network error or a non-zero code leaves it false and onFinish
            // returns early. For example, code 0 sets it true and logs out, while code 1 shows the
            // server message and keeps the user on this screen.
            private boolean deleted;

            @Override
            public void onSuccess(Response<String> response) {
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                deleted = bean.getCode() == 0;
                if (!deleted) {
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors show the general bad-network text instead of a server message.
                toast(getString(R.string.is_net_bad));
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after onSuccess or onError, so deleted is already settled by
                // this point.
                super.onFinish();
                if (!deleted) {
                    return;
                }
                // Same steps, in the same order, as the exit button, run here once the server has
                // deleted the account.
                Preferences.ACCOUNT_CURRENT = Preferences.getUserName();
                MainActivity.logout(ConmentSettingActivity.this, false);
                NIMClient.getService(AuthService.class).logout();
                Preferences.clear();
                finish();
            }
        });
    }
}
