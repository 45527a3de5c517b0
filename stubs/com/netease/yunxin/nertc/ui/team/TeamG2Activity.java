// Stands in for the NERTC call kit's group call screen com.netease.yunxin.nertc.ui.team.TeamG2Activity (the call
// kit and its RTC service can't be had here): shows a tile per remote user and hands tile taps to the app's
// RemoteAudioMuteListener.
package com.netease.yunxin.nertc.ui.team;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.netease.yunxin.nertc.ui.team.model.TeamG2Adapter;

import alvolia.ui.team.RemoteAudioMuteListener;

public class TeamG2Activity extends Activity {
    /** Extra: the RTC user ids of the other members in the call (long[]). */
    public static final String REMOTE_USER_IDS = "remote_user_ids";

    public TeamG2Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long[] userIds = getIntent().getLongArrayExtra(REMOTE_USER_IDS);
        adapter = new TeamG2Adapter(userIds == null ? new long[0] : userIds);
        adapter.setOnItemMuteChangeListener(RemoteAudioMuteListener.instance);
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        grid.setAdapter(adapter);
        setContentView(grid);
    }
}
