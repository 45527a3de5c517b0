/*
 * Works as a six-digit keypad for choosing a new payment password. Each digit key adds its label
 * to the password string, and six circle views show how many digits have been typed. On the sixth
 * digit, the collected string is passed to SetPayPswActivity and this screen finishes. The back
 * key deletes the last digit, and the clear key empties the string.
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

public class ModifyPayPswActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPayPswActivity.class);
        context.startActivity(intent);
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
     * Holds the digits typed so far; it stays between 0 and 6 characters.
     */
    private String password = "";
    /**
     * The array is ordered by position: circleView[i] is visible exactly when more than i digits
     * have been typed.
     */
    private View[] circleView;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_modify_pay_psw;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.modify_pay_psw_activity_title));
        circleView = new View[]{view_1, view_2, view_3, view_4, view_5, view_6};
    }

    @OnClick({R.id.psw_0, R.id.psw_1, R.id.psw_2, R.id.psw_3, R.id.psw_4, R.id.psw_5, R.id.psw_6, R.id.psw_7, R.id.psw_8, R.id.psw_9, R.id.psw_back, R.id.psw_c})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.psw_0:
            case R.id.psw_1:
            case R.id.psw_2:
            case R.id.psw_3:
            case R.id.psw_4:
            case R.id.psw_5:
            case R.id.psw_6:
            case R.id.psw_7:
            case R.id.psw_8:
            case R.id.psw_9:
                // Ignores a digit key once six digits are in, for example a tap that arrives
                // before finish() takes effect.
                if (password.length() == 6) return;
                // The digit is read from the button's label, so the text of each psw_N key must be
                // exactly its digit.
                password += ((TextView) view).getText().toString();
                if (password.length() == 6) {
                    SetPayPswActivity.start(this,password);
                    finish();
                }
                break;
            case R.id.psw_back:
                // Skipping an empty string prevents substring(0, -1) from throwing when back is
                // pressed with nothing typed.
                if (!password.isEmpty()) {
                    password = password.substring(0, password.length() - 1);
                }
                break;
            case R.id.psw_c:
                password = "";
                break;
        }
        // Runs after every key, so the circles always match the current length.
        setCircleVisible();
    }

    private void setCircleVisible() {
        int length = password.length();
        // For example, with a length of 2, circles 0 and 1 are visible and circles 2 through 5 are
        // GONE.
        for (int i = 0; i < circleView.length; i++) {
            if (i < length) {
                circleView[i].setVisibility(View.VISIBLE);
            } else {
                circleView[i].setVisibility(View.GONE);
            }
        }
    }
}
