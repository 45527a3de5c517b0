/*
 * Collects the text of a team acknowledgement message and hands it back to the caller instead of
 * sending it. The caller opens it with startActivity, which passes the team id and a request code,
 * and later reads EXTRA_CONTENT from a RESULT_OK result.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

/**
 * 编写群定向已读消息：返回输入的文字（extra_content），由群聊的"+"操作发送。
 */
public class SendAckMsgActivity extends BaseActivity {

    public static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";
    public static final String EXTRA_CONTENT = "extra_content";

    public static void startActivity(Activity activity, String teamId, int requestCode) {
        Intent intent = new Intent(activity, SendAckMsgActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, teamId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_send_ack_msg;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.input_panel_ack_msg));
        EditText content = findViewById(R.id.ack_msg_content);
        TextView send = findViewById(R.id.ack_msg_send);
        // An empty box ignores the click and keeps the screen open. Whitespace is not trimmed, so
        // "  " is returned as content.
        send.setOnClickListener(v -> {
            String text = content.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTENT, text));
            finish();
        });
    }
}
