/*
 * First step of entering a six-digit payment password on an on-screen keypad. A digit key appends
 * its label to password, the back key drops the last digit and the clear key empties the entry.
 * After each of these keys the six dot views are updated to match the digits entered. On the sixth
 * digit the entry and the old password go to SetPayPswAgainActivity for confirmation, and this
 * screen closes.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

public class SetPayPswActivity extends BaseActivity {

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
     * Dots in entry order, so index i is visible once i+1 digits have been typed.
     */
    private View[] circleView;

    private String password = "";
    private String oldPassword; // 老密码（设置密码则为空）


    /**
     * oldPassword is only passed along; SetPayPswAgainActivity uses it to choose between setting a
     * new password and changing one.
     */
    public static void start(Context context, String oldPassword) {
        Intent intent = new Intent(context, SetPayPswActivity.class);
        intent.putExtra("oldPassword", oldPassword);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.set_pay_psw_activity_title));
        oldPassword = getIntent().getStringExtra("oldPassword");
        circleView = new View[]{view_1, view_2, view_3, view_4, view_5, view_6};
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_set_pay_psw;
    }


    @OnClick({R.id.psw_1, R.id.psw_2, R.id.psw_3, R.id.psw_4, R.id.psw_5,
            R.id.psw_6, R.id.psw_7, R.id.psw_8, R.id.psw_9, R.id.psw_0, R.id.psw_back, R.id.psw_c})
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
                // Keeps the six-digit limit; returning here also skips the dot refresh at the end.
                if (password.length() == 6) return;
                // The key's label is the digit itself, so each digit key must be a TextView for
                // this cast to work.
                password += ((TextView) view).getText().toString();

                if (password.length() == 6) {
                    // The confirm screen gets the six digits and the old password; finishing here
                    // means going back from it does not return to this half-filled keypad.
                    SetPayPswAgainActivity.start(this, password, oldPassword);
                    finish();
                }
                break;

            case R.id.psw_back:
                if (password.length() > 0) {
                    password = password.substring(0, password.length() - 1);
                }
                break;
            case R.id.psw_c:
                password = "";
                break;
        }

        setCircleVisible();
    }

    // 对点状密码进行设置（显示或隐藏）
    private void setCircleVisible() {
        // With 4 digits typed, dots 0 to 3 are shown and dots 4 and 5 are set to GONE, which also
        // removes them from layout.
        int length = password.length();
        for (int i = 0; i < circleView.length; i++) {
            if (i < length) {
                circleView[i].setVisibility(View.VISIBLE);
            } else {
                circleView[i].setVisibility(View.GONE);
            }
        }
    }
}
