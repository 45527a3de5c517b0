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
 * Screen for changing the answer to a security question. The question comes from the launching
 * screen and is only displayed here.
 */
public class ModifyQuestionActivity extends BaseActivity {
    @BindView(R.id.tv_question)
    public TextView tv_question;
    @BindView(R.id.et_answer_old)
    public EditText et_answer_old;
    @BindView(R.id.et_answer_new)
    public EditText et_answer_new;
    @BindView(R.id.tv_right)
    public TextView tv_right;

    private String question;

    public static void start(Context context, String question) {
        Intent intent = new Intent(context, ModifyQuestionActivity.class);
        // The question travels under the "question" extra, and initView reads it back under the
        // same key.
        intent.putExtra("question", question);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_modify_question;
    }

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        setTitle(getString(R.string.modify_question_activity_title));
        tv_right.setText(R.string.contact_list_activity_complete);
        // If the extra is absent this is null, and the label below then ends in the text "null".
        question = getIntent().getStringExtra("question");
        tv_question.setText(getString(R.string.modify_question_activity_question) + question);
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                complete();
                break;
            default:
                break;
        }
    }

    private void complete() {
        String oldAnswer = et_answer_old.getText().toString();
        String newAnswer = et_answer_new.getText().toString();
        // The old answer is checked first, so with both fields empty only the old-answer message
        // appears. Neither field is trimmed.
        if (TextUtils.isEmpty(oldAnswer)) {
            toast(getString(R.string.modify_question_activity_question_old));
            return;
        }
        if (TextUtils.isEmpty(newAnswer)) {
            toast(getString(R.string.modify_question_activity_question_new));
            return;
        }
        TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        // Arguments are passed in the order question, new answer, old answer.
        HttpUtil.modifyAnswer(question, newAnswer, oldAnswer, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading indicator is closed through the static call before parsing, so it
                // closes on both outcomes.
                TipDialog.dismiss();
                CheckBean checkBean= GsonUtils.parseJSON(response.body(),CheckBean.class);
                // Code 0 means the change was accepted. The success text shared with the password
                // screen is shown and the screen closes. Any other code shows the server's message
                // and keeps the fields.
                if (checkBean.getCode()==0){
                    toast(getString(R.string.modify_activity_modify_success));
                    finish();
                }else {
                    toast(checkBean.getMsg());
                }
            }
        }));
    }
}
