/*
 * Edits one team field and writes it to the server through the NIM TeamService. start passes the
 * team id, the field and its current text as the "teamId", "field" and "value" extras. initView
 * reads them back before anything else, because save depends on teamId and field. Clicking the
 * right header button saves; clicking the background only hides the keyboard.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

/**
 * Edits one property of a team (name or announcement) and saves it through the SDK.
 */
public class TeamInfoSettingActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tv_right;

    @BindView(R.id.discussion_name)
    public EditText editText;

    private String teamId;
    /**
     * Chooses both the title and the validation rules. Any value other than Name is treated as the
     * announcement.
     */
    private TeamFieldEnum field;

    public static void start(Context context, String teamId, TeamFieldEnum field, String initialValue) {
        Intent intent = new Intent(context, TeamInfoSettingActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("field", field);
        intent.putExtra("value", initialValue);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_team_info_setting;
    }

    @Override
    public void initView() {
        teamId = getIntent().getStringExtra("teamId");
        field = (TeamFieldEnum) getIntent().getSerializableExtra("field");
        if (field == TeamFieldEnum.Name) {
            setTitle(R.string.team_info_setting_activity_name);
        } else {
            setTitle(R.string.team_info_setting_activity_announcement);
        }
        tv_right.setText(R.string.complete);
        editText.setText(getIntent().getStringExtra("value"));
    }

    @OnClick({R.id.tv_right, R.id.background})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            save();
        } else if (view.getId() == R.id.background) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Only a name is validated; an announcement, even an empty one, goes straight to updateTeam.
     */
    private void save() {
        String value = editText.getText().toString();
        if (field == TeamFieldEnum.Name) {
            // Trimming first rejects names that are only spaces, e.g. "   ".
            if (TextUtils.isEmpty(value.trim())) {
                toast(getString(R.string.team_info_setting_activity_name_empty));
                return;
            }
            // Any inner or edge space also fails, so " ab" passes the trim check above but is
            // rejected here.
            if (value.contains(" ")) {
                toast(getString(R.string.team_info_setting_activity_name_space));
                return;
            }
        }
        // The screen stays open until the server answers, and only success closes it. Success
        // returns the saved text under the same "value" key used for the initial text. A failure
        // shows the response code and leaves the edit in place.
        NIMClient.getService(TeamService.class).updateTeam(teamId, field, value).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                toast(getString(R.string.team_info_setting_activity_success));
                setResult(RESULT_OK, new Intent().putExtra("value", value));
                finish();
            }

            @Override
            public void onFailed(int code) {
                toast("on failed:" + code);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
