package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * Screen for typing a free-text report and sending it with the title bar's right-hand button.
 */
public class ReportActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.et_content)
    public EditText et_content;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        // This screen uses the right-hand title button as its submit action, so it is made visible
        // here.
        tv_right.setVisibility(View.VISIBLE);
        setTitle(getString(R.string.report_activity_title));
        tv_right.setText(getString(R.string.feedback_activity_submit));
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                report();
                break;
        }
    }

    private void report() {
        final String content = et_content.getText().toString();
        // Empty text is rejected with a toast and no request is sent. Whitespace-only text is not
        // empty, so it is sent.
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.report_activity_input));
            return;
        }
        final TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.report(content, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Only code 0 clears the field, so on any other code the typed text stays for
                // another try. The server message is shown in both cases.
                if (checkBean.getCode() == 0) {
                    et_content.setText("");
                }
                toast(checkBean.getMsg());
            }
        }));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context,ReportActivity.class));
    }
}
