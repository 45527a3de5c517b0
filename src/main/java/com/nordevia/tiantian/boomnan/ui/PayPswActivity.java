/*
 * Collects a six-digit payment password from an on-screen keypad and hands it back to the calling
 * activity. Each digit key appends its label text to the password string. The clear key empties
 * it, and the back key removes the last character. After every click the six indicator views are
 * shown for entered characters and hidden for the rest. When the sixth digit arrives, the activity
 * sets RESULT_OK with the password in the "password" extra and finishes.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

public class PayPswActivity extends BaseActivity {

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_pay_psw;
    }

    @BindView(R.id.view_1)
    public View view_1;
    @BindView(R.id.view_2)
    public View view_2;
    @BindView(R.id.view_3)
    public View view_3;
    @BindView(R.id.view_4)
    public View view_4;
    @BindView(R.id.view_5)
    public View view_5;
    @BindView(R.id.view_6)
    public View view_6;
    /**
     * Indicator views in order, so index i shows whether character i+1 has been entered;
     * setCircleVisible needs this array built before any click.
     */
    private View[] circleView;

    /**
     * Digits entered so far; digit clicks are refused at six, so the length stays between 0 and 6.
     */
    private String password = "";

    @Override
    public void initView() {
        setTitle(getString(R.string.pay_psw_activity_title));
        // The array copies the field references as they are now, so the bound fields must already
        // hold their views.
        circleView = new View[]{view_1, view_2, view_3, view_4, view_5, view_6};
    }

    /**
     * Example: with password "123", view_1 to view_3 are visible and view_4 to view_6 are GONE, so
     * empty slots take no space.
     */
    private void setCircleVisible(){
        int length = password.length();
        for (int i=0;i<circleView.length;i++){
            if (i<length){
                circleView[i].setVisibility(View.VISIBLE);
            }else {
                circleView[i].setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.psw_1, R.id.psw_2, R.id.psw_3, R.id.psw_4, R.id.psw_5, R.id.psw_6, R.id.psw_7, R.id.psw_8, R.id.psw_9, R.id.psw_c, R.id.psw_0, R.id.psw_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.psw_1:
            case R.id.psw_2:
            case R.id.psw_3:
            case R.id.psw_4:
            case R.id.psw_5:
            case R.id.psw_6:
            case R.id.psw_7:
            case R.id.psw_8:
            case R.id.psw_9:
            case R.id.psw_0:
                // Ignores further digits once six are held, keeping the length capped.
                if (password.length() == 6) {
                    return;
                }
                // The digit comes from the key's displayed text, so each digit key must be a
                // TextView whose text is that single digit.
                password += ((TextView) view).getText().toString();
                // For example, "12345" plus "6" reaches six, so the result is delivered and the
                // activity finishes.
                if (password.length() == 6){
                    Intent intent = new Intent();
                    intent.putExtra("password", password);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.psw_c:
                password = "";
                break;
            case R.id.psw_back:
                // Back on an empty password leaves it unchanged.
                if (password.length() > 0) {
                    password = password.substring(0, password.length() - 1);
                }
                break;
        }
        // Runs after every case, including right after finish(), so the indicators always match
        // the current string.
        setCircleVisible();
    }
}
