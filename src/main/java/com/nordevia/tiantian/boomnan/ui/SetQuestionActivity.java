/*
 * Lets the user pick a security question from a list fetched from the server and submit an answer
 * to it. initData fetches the questions, fills the spinner and makes the form visible. The spinner
 * listener keeps the chosen text in question. The complete button checks that the answer is
 * non-empty and, when the isModify extra is false, sends question and answer through
 * HttpUtil.setAnswer, closing the page on code 0. A non-zero code while loading closes the page; a
 * non-zero code on submit keeps it open with the server's message.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.QuestionListBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全问题设置页面
 */
public class SetQuestionActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.spinner)
    public Spinner spinner;
    @BindView(R.id.et_question)
    public EditText et_question;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;

    private ArrayAdapter adapter;
    // Spinner数据源(映射显示)
    private List<String> mSpinnerList = new ArrayList<>();
    /**
     * Text of the currently selected spinner item, which is what setAnswer sends; it stays null
     * until the spinner reports a selection.
     */
    private String question;

    /**
     * Read from the isModify extra in initView, defaulting to false; false selects the setAnswer
     * path in complete().
     */
    private boolean isModify;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_set_question;
    }

    @Override
    public void initData() {
        // The wait dialog stays up until the response arrives; onSuccess dismisses it before
        // parsing, so both result branches start with it closed.
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.getQuestionList(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                QuestionListBean bean = GsonUtils.parseJSON(response.body(), QuestionListBean.class);
                // Code 0 means the list is usable, so ll_view is made visible and the spinner is
                // filled. Any other code shows the server's message and closes the page, since
                // there is nothing to choose from.
                if (bean.getCode() == 0) {
                    ll_view.setVisibility(View.VISIBLE);
                    initSpinnerAdapter(bean.getData());
                } else {
                    toast(bean.getMsg());
                    finish();
                }
            }
        }));
    }

    //适配器
    private void initSpinnerAdapter(List<QuestionListBean.DataBean> dataBeans) {
        // Question texts are appended in server order, so spinner position i matches dataBeans
        // index i.
        for (int i = 0; i < dataBeans.size(); i++) {
            mSpinnerList.add(dataBeans.get(i).getQuestion());
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mSpinnerList);
        //设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getSelectedItem returns mSpinnerList.get(position), so the stored value is the
                // question text itself rather than an id.
                question = spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        setTitle(getString(R.string.set_question_activity_title));
        tv_right.setText(R.string.contact_list_activity_complete);

        // Callers set this through start(); a missing extra counts as false, which means
        // first-time setup.
        isModify = getIntent().getBooleanExtra("isModify", false);

    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                complete();
                break;
        }
    }

    private void complete() {
        String answer = et_question.getText().toString();
        // TextUtils.isEmpty rejects null and "", but a whitespace-only answer such as " " passes
        // this check.
        if (TextUtils.isEmpty(answer)){
            toast(getString(R.string.register_avtivity3_answer));
            return;
        }
        if (isModify){
            //更改安全问题
            modify();
        }else {
            //设置安全问题
            setAnswer(answer);
        }
    }

    private void setAnswer(String answer) {
        WaitDialog.show(this, getString(R.string.app_wait));
        // Sends the question chosen in the spinner together with the typed answer. On code 0 a
        // success toast is shown and the page closes; otherwise the server's message is shown and
        // the user can retry.
        HttpUtil.setAnswer(question, answer, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() == 0) {
                    toast(getString(R.string.set_pay_psw_activity_set_success));
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }
        }));
    }
    private void modify() {
    }

    /**
     * Entry point for callers; isModify is stored under the same "isModify" key that initView
     * reads back.
     */
    public static void start(Context context, boolean isModify) {
        Intent intent = new Intent(context, SetQuestionActivity.class);
        intent.putExtra("isModify", isModify);
        context.startActivity(intent);
    }
}
