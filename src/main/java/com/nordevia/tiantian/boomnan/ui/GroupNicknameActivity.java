/*
 * Shows the nickname passed in by start in an EditText and, on the right-hand button, returns the
 * trimmed text with RESULT_OK under EXTRA_NICKNAME. An empty or blank entry is refused with a
 * toast and the screen stays open. Tapping the background only hides the keyboard.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

/**
 * Edits a member's team nickname and gives it back to the caller as the result (extra "nickname").
 */
public class GroupNicknameActivity extends BaseActivity {

    /**
     * The same key carries the current nickname in and the edited one back out.
     */
    public static final String EXTRA_NICKNAME = "nickname";

    /**
     * ButterKnife needs these fields to be non-private so the generated binder can assign them.
     */
    @BindView(R.id.tv_right)
    public TextView tv_right;

    @BindView(R.id.discussion_name)
    public EditText regularTeamNickname;

    /**
     * Started for a result so the caller receives the edited nickname in onActivityResult with the
     * given request code.
     */
    public static void start(Activity activity, String nickname, int requestCode) {
        Intent intent = new Intent(activity, GroupNicknameActivity.class);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_group_nickname;
    }

    @Override
    public void initView() {
        setTitle(R.string.group_nickname_activity_title);
        tv_right.setText(R.string.complete);
        String nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
        regularTeamNickname.setText(nickname);
        // The cursor is placed at the end of the existing text.
        regularTeamNickname.setSelection(regularTeamNickname.getText().length());
    }

    @OnClick({R.id.tv_right, R.id.background})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            // Trimming happens before the empty check, so "   " becomes "" and is refused.
            String nickname = regularTeamNickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                toast(getString(R.string.group_nickname_activity_input));
                return;
            }
            // The trimmed text is returned, not the raw input.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_NICKNAME, nickname));
            finish();
        } else if (view.getId() == R.id.background) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(regularTeamNickname.getWindowToken(), 0);
        }
    }
}
