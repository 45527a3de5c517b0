/*
 * Screen where the user names a new team built from strings chosen earlier. start packs that list
 * into the extra "selected", and initView reads it back. Tapping the right title button passes the
 * list and the typed name to TeamCreateHelper.createAdvancedTeam and then schedules finish one
 * second later.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.team.TeamCreateHelper;

import java.util.ArrayList;

public class CreateGroupNameActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    public TextView tv_right;

    @BindView(R.id.et_group_name)
    public EditText et_group_name;

    private ArrayList<String> selected;

    public static void start(Context context, ArrayList<String> selected) {
        Intent intent = new Intent(context, CreateGroupNameActivity.class);
        intent.putExtra("selected", selected);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_create_group_name;
    }

    @Override
    public void initView() {
        setTitle(R.string.activity_create_group_name_create_group);
        tv_right.setText(R.string.complete);
        // Yields null if the activity was launched without this extra rather than through start;
        // the value is passed on unchecked.
        selected = getIntent().getStringArrayListExtra("selected");
    }

    @OnClick({ R.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            complete();
        }
    }

    private void complete(){
        // Taken exactly as typed, so an empty or space-padded name reaches the helper unchanged.
        String team_name = et_group_name.getText().toString();
        TeamCreateHelper.createAdvancedTeam(this,selected,team_name);
        // close this screen shortly after the team creation has been started
        new Handler().postDelayed(new Runnable() {
            // The 1000 ms close is scheduled no matter what createAdvancedTeam did, and runs on
            // the thread that created the Handler.
            public void run() {
                finish();
            }
        }, 1000L);
    }
}
