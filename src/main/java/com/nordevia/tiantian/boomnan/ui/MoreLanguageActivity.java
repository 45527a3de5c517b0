/*
 * Lets the user pick one of nine app languages from a list that marks the chosen row, and apply
 * it. initView picks the starting row from the saved numeric language code, or from the language
 * string in Preferences when no code is saved, and stores that row position in index. Clicking a
 * row only moves index and redraws the marks. The complete button turns index back into a numeric
 * code, hands it to MultiLanguageUtil and restarts the app at WelcomeActivity.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.language.CommSharedUtil;
import com.nordevia.tiantian.boomnan.language.MultiLanguageUtil;

/**
 * 修改语言
 */

public class MoreLanguageActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.iv_zh)
    public ImageView iv_zh;
    @BindView(R.id.iv_en)
    public ImageView iv_en;
    @BindView(R.id.iv_th)
    public ImageView iv_th;
    @BindView(R.id.iv_vi)
    public ImageView iv_vi;
    @BindView(R.id.iv_hi)
    public ImageView iv_hi;
    @BindView(R.id.iv_ja)
    public ImageView iv_ja;
    @BindView(R.id.iv_ko)
    public ImageView iv_ko;
    @BindView(R.id.iv_es)
    public ImageView iv_es;
    @BindView(R.id.iv_pt)
    public ImageView iv_pt;
    /**
     * Row position 0 to 8 of the chosen language, matching the order of iv; initView and
     * setLanguage translate it to and from the stored code.
     */
    private int index;
    /**
     * Mark views in row order zh, en, th, vi, hi, ja, ko, es, pt; initView builds it from the
     * bound fields, so those must be bound before initView runs.
     */
    public ImageView[] iv;

    /**
     * Opens this screen from any context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MoreLanguageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_more_language;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.more_language));
        tv_right.setText(R.string.contact_list_activity_complete);
        tv_right.setVisibility(View.VISIBLE);
        iv = new ImageView[]{iv_zh, iv_en, iv_th, iv_vi, iv_hi, iv_ja, iv_ko, iv_es, iv_pt};
        // The default 0 means no code was saved, and it selects the string fallback below.
        int language = CommSharedUtil.getInstance(this).getInt(MultiLanguageUtil.SAVE_LANGUAGE, 0);

        String lang = Preferences.getLang();
        if (language == 0) {
            // An empty string marks zh; a string that matches no case leaves index unchanged,
            // which is 0 on a fresh instance.
            if (TextUtils.isEmpty(lang)) {
                index = 0;
            } else
                switch (lang) {
                    case "zh":
                        index = 0;
                        break;
                    case "en":
                        index = 1;
                        break;
                    case "th":
                        index = 2;
                        break;
                    case "vi":
                        index = 3;
                        break;
                    case "hi":
                        index = 4;
                        break;
                    case "ja":
                        index = 5;
                        break;
                    case "ko":
                        index = 6;
                        break;
                    // Spanish is keyed "spa" here, although its row and view ids use "es".
                    case "spa":
                        index = 7;
                        break;
                    case "pt":
                        index = 8;
                        break;
                }
        } else {
            // Stored codes do not follow row order: code 3 is the vi row (3) and code 4 is the th
            // row (2), so a saved 4 marks iv_th. A code outside 1 to 9 leaves index unchanged.
            if (language == 1) {
                index = 0;
            } else if (language == 2) {
                index = 1;
            } else if (language == 4) {
                index = 2;
            } else if (language == 3) {
                index = 3;
            } else if (language == 5) {
                index = 4;
            } else if (language == 6) {
                index = 5;
            } else if (language == 7) {
                index = 6;
            } else if (language == 8) {
                index = 7;
            } else if (language == 9) {
                index = 8;
            }
        }
        // Runs only after both iv and index are set, so one mark shows for any index from 0 to 8.
        initGou();
    }

    @OnClick({R.id.tv_right, R.id.ll_zh, R.id.ll_en, R.id.ll_th, R.id.ll_vi, R.id.ll_hi, R.id.ll_ja, R.id.ll_ko, R.id.ll_es, R.id.ll_pt})
    public void onViewClicked(View view) {
        // Row clicks only change the choice on screen; nothing is saved until the complete button
        // calls setLanguage.
        switch (view.getId()) {
            case R.id.tv_right://完成
                setLanguage();
                break;
            case R.id.ll_zh:
                index = 0;
                initGou();
                break;
            case R.id.ll_en:
                index = 1;
                initGou();
                break;
            case R.id.ll_th:
                index = 2;
                initGou();
                break;
            case R.id.ll_vi:
                index = 3;
                initGou();
                break;
            case R.id.ll_hi:
                index = 4;
                initGou();
                break;
            case R.id.ll_ja:
                index = 5;
                initGou();
                break;
            case R.id.ll_ko:
                index = 6;
                initGou();
                break;
            case R.id.ll_es:
                index = 7;
                initGou();
                break;
            case R.id.ll_pt:
                index = 8;
                initGou();
                break;
        }
    }

    /**
     * Shows the mark at index and hides the others with GONE; if index is outside 0 to 8, every
     * mark is hidden.
     */
    private void initGou() {
        for (int i = 0; i < iv.length; i++) {
            if (i == index) {
                iv[i].setVisibility(View.VISIBLE);
            } else {
                iv[i].setVisibility(View.GONE);

            }
        }
    }


    private void setLanguage() {
        // Inverse of the code-to-row map in initView: row 2 (th) saves code 4 and row 3 (vi) saves
        // code 3, so reopening the screen marks the same row.
        switch (index) {
            case 0:
                MultiLanguageUtil.getInstance().updateLanguage(this, 1);
                break;
            case 1:
                MultiLanguageUtil.getInstance().updateLanguage(this, 2);
                break;
            case 2:
                MultiLanguageUtil.getInstance().updateLanguage(this, 4);
                break;
            case 3:
                MultiLanguageUtil.getInstance().updateLanguage(this, 3);
                break;
            case 4:
                MultiLanguageUtil.getInstance().updateLanguage(this, 5);
                break;
            case 5:
                MultiLanguageUtil.getInstance().updateLanguage(this, 6);
                break;
            case 6:
                MultiLanguageUtil.getInstance().updateLanguage(this, 7);
                break;
            case 7:
                MultiLanguageUtil.getInstance().updateLanguage(this, 8);
                break;
            case 8:
                MultiLanguageUtil.getInstance().updateLanguage(this, 9);
                break;
        }
        // Opens WelcomeActivity in a cleared task and finishes this screen, so Back returns to no
        // screen shown in the old language.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        finish();
    }

}
