/*
 * Shows the tag name from the passed chat's group info, or a "set tag" prompt when there is no
 * group info, and opens SetTagActivity with the current name when the tag row is tapped. The label
 * is kept current by a broadcast receiver listening for "refreshTagName" and reading its "name"
 * extra. The receiver is registered in initView and unregistered in onDestroy, so the two must
 * stay paired.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.ChatSetBean;

public class TagActivity extends BaseActivity {
    @BindView(R.id.tv_tag)
    public TextView tv_tag;
    private ChatSetBean chatSetBean;
    @Override
    public void initView() {
        setTitle(getString(R.string.contact_tag_fragment_modify));
        // On API 33 and later a receiver registration must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("refreshTagName"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("refreshTagName"));
        }
        // Expects the ChatSetBean that start() stores under "data". Launching without it leaves
        // chatSetBean null, and the next line throws.
        chatSetBean=(ChatSetBean) getIntent().getSerializableExtra("data");
        if(chatSetBean.getData().getGroupinfo()==null){
            tv_tag.setText(R.string.tag_activity_set);
        }else {
            tv_tag.setText(chatSetBean.getData().getGroupinfo().getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the activity would stay registered after destruction and Android reports a
        // leaked receiver.
        unregisterReceiver(receiver);
    }

    /**
     * The bean goes in as a Serializable extra under "data", which initView reads back.
     */
    public static void start(Context context, ChatSetBean chatSetBean) {
        Intent intent = new Intent(context, TagActivity.class);
        intent.putExtra("data",chatSetBean);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tag:
                // With no group info an empty string is passed as the current name, so the editor
                // starts blank.
                if(chatSetBean.getData().getGroupinfo()==null){
                    SetTagActivity.start(this,"",chatSetBean.getData().getId(),"1");
                }else {
                    SetTagActivity.start(this,chatSetBean.getData().getGroupinfo().getName(),chatSetBean.getData().getId(),"1");
                }
                break;
        }
    }
    /**
     * Created as a field initializer, so it exists before initView registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tagName=intent.getStringExtra("name");
            // If the broadcast lacks "name" this passes null, which TextView shows as empty text.
            tv_tag.setText(tagName);
        }
    };

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_tag;
    }
}
