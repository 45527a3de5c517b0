/*
 * Bottom-anchored keypad for a six-digit password. Each digit key appends its label, the back key
 * removes the last digit, and the clear key empties the entry. After every key, one dot is shown
 * per entered digit and the rest are hidden. When the sixth digit arrives, the whole string goes
 * once to the registered Click. Further digit taps are ignored until back or clear shortens the
 * entry, and setClick must be called before the sixth digit is entered.
 */
package com.nordevia.tiantian.boomnan.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordevia.tiantian.boomnan.R;

public class PayDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the digits entered so far, between 0 and 6 characters; it starts empty.
     */
    private String password = "";
    /**
     * Dot views in entry order; dot i is visible when at least i+1 digits have been entered.
     */
    private View[] circleView;
    private Click mClick;

    public PayDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public interface Click {
        void onComplete(String password);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_pay, null);
        setContentView(view);
        // Full width at the bottom, a transparent background and no decor padding let the keypad
        // run from edge to edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setPayDialogView(view);
    }

    private void setPayDialogView(View view) {
        circleView = new View[]{view.findViewById(R.id.view_1), view.findViewById(R.id.view_2), view.findViewById(R.id.view_3),
                view.findViewById(R.id.view_4), view.findViewById(R.id.view_5), view.findViewById(R.id.view_6)};
        view.findViewById(R.id.psw_1).setOnClickListener(this);
        view.findViewById(R.id.psw_2).setOnClickListener(this);
        view.findViewById(R.id.psw_3).setOnClickListener(this);
        view.findViewById(R.id.psw_4).setOnClickListener(this);
        view.findViewById(R.id.psw_5).setOnClickListener(this);
        view.findViewById(R.id.psw_6).setOnClickListener(this);
        view.findViewById(R.id.psw_7).setOnClickListener(this);
        view.findViewById(R.id.psw_8).setOnClickListener(this);
        view.findViewById(R.id.psw_9).setOnClickListener(this);
        view.findViewById(R.id.psw_0).setOnClickListener(this);
        view.findViewById(R.id.psw_c).setOnClickListener(this);
        view.findViewById(R.id.psw_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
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
                // A full entry returns before setCircleVisible, so the dots stay as they are.
                if (password.length() == 6) {
                    return;
                }
                // The key's label is taken as its digit, so every digit key must be a TextView
                // whose text is one character. For example, "12" followed by a tap on 3 gives
                // "123".
                password = password + ((TextView) view).getText().toString();
                // This fires only on the tap that reaches six digits, so onComplete runs once per
                // entry. The dialog stays open and keeps the digits.
                if (password.length() == 6) {
                    mClick.onComplete(password);
                }
                break;
            case R.id.psw_back:
                // Back on an empty entry does nothing.
                if (password.length() > 0) {
                    password =  password.substring(0, password.length() - 1);
                }
                break;
            case R.id.psw_c:
                password = "";
                break;
        }
        setCircleVisible();
    }

    private void setCircleVisible() {
        int length = password.length();
        // With two digits entered, dots 0 and 1 are visible and dots 2 to 5 are gone.
        for (int i = 0; i < circleView.length; i++) {
            if (i < length) {
                circleView[i].setVisibility(View.VISIBLE);
            } else {
                circleView[i].setVisibility(View.GONE);
            }
        }
    }

    public void setClick(Click click){
        this.mClick = click;
    }
}
