/*
 * Runs a daily sign-in screen: one request loads the days already signed this month and builds a
 * calendar that marks them, and another loads today's status and streak to fill the sign-in strip
 * and set the button. The button starts locked in initView, and only getSignInfo unlocks it, when
 * the server reports no sign-in yet today. Pressing it posts a sign-in, and on success both
 * requests run again, so the calendar and button are rebuilt from fresh data. A server code other
 * than 0 on either load closes the screen.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.SignInfoBean;
import com.nordevia.tiantian.boomnan.bean.SignMonthInfoBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.sign.DPCManager;
import com.nordevia.tiantian.boomnan.sign.DPDecor;
import com.nordevia.tiantian.boomnan.sign.DatePicker2;
import com.nordevia.tiantian.boomnan.sign.SignInViews;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignInActivity extends BaseActivity {
    @BindView(R.id.ll_view)
    public FrameLayout ll_view;
    @BindView(R.id.btn_sign)
    public Button btn_sign;
    @BindView(R.id.ll_dp)
    public LinearLayout ll_dp;
    @BindView(R.id.sign)
    public SignInViews sign;

    /**
     * Launches this screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Window window = getWindow();
        // Lets the layout extend under the status bar, which is made transparent on the next line,
        // so content draws behind it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initData() {
        // The two requests are independent, and their callbacks may arrive in either order.
        getMonthInfo();
        getSignInfo(false);
    }

    /**
     * A response with code 0 rebuilds the calendar from its day list; any other code closes the
     * activity.
     */
    private void getMonthInfo() {
        HttpUtil.signMonthInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SignMonthInfoBean signMonthInfoBean = GsonUtils.parseJSON(response.body(), SignMonthInfoBean.class);
                if (signMonthInfoBean.getCode() == 0) {
                    initMonth(signMonthInfoBean.getData());
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * isShowMessage is false on first load and true only when called after a successful sign(), so
     * the server's remark is toasted only after signing.
     */
    private void getSignInfo(boolean isShowMessage) {
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.signInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                // The content container stays hidden until the first status response arrives.
                ll_view.setVisibility(View.VISIBLE);
                SignInfoBean signInfoBean = GsonUtils.parseJSON(response.body(), SignInfoBean.class);
                if (signInfoBean.getCode() == 0) {
                    // The streak count from getLianxu is passed to signInEvent reduced by one, so
                    // a value of 3 is passed as 2.
                    sign.signInEvent(signInfoBean.getData().getLianxu() - 1);
                    // Compared as a string: exactly "0" unlocks the button with the sign-in label,
                    // and any other value locks it and shows the already-signed label and
                    // background.
                    if (signInfoBean.getData().getIssign().equals("0")) {
                        btn_sign.setClickable(true);
                        btn_sign.setText(R.string.sign_in_activity_sign);
                        btn_sign.setBackground(getResources().getDrawable(R.drawable.sign_bg));
                    } else {
                        btn_sign.setClickable(false);
                        btn_sign.setText(R.string.sign_in_activity_is_sign);
                        btn_sign.setBackground(getResources().getDrawable(R.drawable.is_sign_bg));
                    }
                    if (isShowMessage) {
                        toast(signInfoBean.getData().getRemark());
                    }
                } else {
                    // On an error code the server message is shown and the screen closes.
                    toast(signInfoBean.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Rebuilds the calendar from scratch each time it is called. The old picker and the decoration
     * cache are cleared first, so calling it again after signing neither stacks two calendars nor
     * keeps stale marks.
     */
    private void initMonth(final List<SignMonthInfoBean.DataBean> dataBeanList) {
        ll_dp.removeAllViews();
        DPCManager.getInstance().clearnDATE_CACHE();
        DatePicker2 cal = new DatePicker2(this);
        // With an empty list setDecorBG is skipped, so after the cache clear no day is marked.
        if (dataBeanList.size() != 0) {
            ArrayList<String> datas = new ArrayList<>();
            for (int i = 0; i < dataBeanList.size(); i++) {
                datas.add(dataBeanList.get(i).getDay());
            }
            DPCManager.getInstance().setDecorBG(datas);
        }
        cal.setFestivalDisplay(false);
        cal.setHolidayDisplay(false);
        cal.setDeferredDisplay(false);
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the +1 converts it to a 1-based month, for example
        // March, 2, becomes 3.
        cal.setDate(c.get(Calendar.YEAR), (c.get(Calendar.MONTH) + 1));
        cal.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(Color.RED);
                paint.setAntiAlias(true);
                Drawable drawable = ContextCompat.getDrawable(com.blankj.utilcode.util.Utils.getApp(), R.mipmap.jy);
                Canvas bitmapCanvas = new Canvas();
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                bitmapCanvas.setBitmap(bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(bitmapCanvas);
                canvas.drawBitmap(bitmap, rect.centerX() - bitmap.getWidth() / 2.0F, rect.centerY() - bitmap.getHeight() / 2.0F, paint);
            }
        });
        ll_dp.addView(cal);
    }

    @Override
    public void initView() {
        // Locked until getSignInfo reports that today is not yet signed.
        btn_sign.setClickable(false);
        // Seven labels, one per entry of the sign-in strip, handed to the SignInViews widget.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.sign_in_activity_1));
        strings.add(getString(R.string.sign_in_activity_2));
        strings.add(getString(R.string.sign_in_activity_3));
        strings.add(getString(R.string.sign_in_activity_4));
        strings.add(getString(R.string.sign_in_activity_5));
        strings.add(getString(R.string.sign_in_activity_6));
        strings.add(getString(R.string.sign_in_activity_7));
        sign.setSignInData(strings);
    }

    @OnClick(R.id.btn_sign)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                sign();
                break;
        }
    }

    private void sign() {
        // Shows a wait dialog; the callback dismisses it before parsing the response.
        WaitDialog.show(SignInActivity.this, getString(R.string.app_wait));
        HttpUtil.toSign(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (checkBean.getCode() == 0) {
                    // After a successful sign-in, the status is reloaded with its remark toasted
                    // and the calendar is rebuilt to mark today.
                    getSignInfo(true);
                    getMonthInfo();
                } else {
                    // Code 4 also opens SetPayPswActivity with an empty argument. The server
                    // message is still toasted for every nonzero code.
                    if (checkBean.getCode()==4){
                        SetPayPswActivity.start(SignInActivity.this,"");
                    }
                    toast(checkBean.getMsg());
                }
            }
        });
    }
}
