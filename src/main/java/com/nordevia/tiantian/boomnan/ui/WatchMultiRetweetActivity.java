/*
 * Displays a merged-forward chat record and lets it be forwarded again. initView takes the
 * IMMessage from the intent, reads its MultiRetweetAttachment for the title and file URL, and
 * starts queryFile, which downloads the file on a new thread. QueryFileCallbackImp moves every
 * outcome onto the UI thread: success parses and lists the records, and failure shows a dialog.
 * The forward menu opens a contact picker through its listeners. onActivityResult then sends a
 * forward of the original message to the picked account or team.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.main.session.extension.MultiRetweetAttachment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.listener.CancelResultCancelListener;
import app.chat.listener.CancelResultClickListener;
import app.chat.listener.FinishActivityClickListener;
import app.chat.listener.MessageTimeComparator;
import app.chat.listener.QueryFileFailedToastRunnable;
import app.chat.listener.QueryFileFailedToastTask;
import app.chat.listener.QueryFileProgressRunnable;
import app.chat.listener.SelectBuddyClickListener;
import app.chat.listener.SelectTeamClickListener;

/**
 * 查看合并转发的聊天记录：下载记录文件，按时间先后列出，可再转发给一个好友或一个群。
 */
public class WatchMultiRetweetActivity extends BaseActivity {

    public static int REQUEST_CODE = 0x12;

    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * These codes tell onActivityResult whether the picker returned a person or a team, and so
     * which session type to use.
     */
    private static final int REQUEST_CODE_FORWARD_PERSON = 1;
    private static final int REQUEST_CODE_FORWARD_TEAM = 2;

    /**
     * The original forwarded message, kept because onActivityResult forwards it rather than the
     * parsed records.
     */
    private IMMessage message;

    /**
     * Refilled by every showRecords call; it is cleared first so a second load does not double the
     * list.
     */
    private final List<IMMessage> records = new ArrayList<>();

    private ListView recordList;

    public static void startForResult(Activity activity, IMMessage message) {
        Intent intent = new Intent(activity, WatchMultiRetweetActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_watch_multi_retweet;
    }

    @Override
    public void initView() {
        message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // The cast assumes the message carries a MultiRetweetAttachment; any other attachment
        // throws here.
        MultiRetweetAttachment attachment = (MultiRetweetAttachment) message.getAttachment();
        setTitle(getString(R.string.multi_retweet_title, attachment.getSessionName()));
        recordList = findViewById(R.id.multi_retweet_list);
        findViewById(R.id.iv_back).setOnClickListener(new FinishActivityClickListener(this));
        TextView forward = findViewById(R.id.tv_right);
        forward.setText(R.string.multi_retweet_forward);
        forward.setOnClickListener(v -> showForwardMenu());
        queryFile(attachment.getUrl(), new QueryFileCallbackImp(this));
    }

    private void showForwardMenu() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle(getString(R.string.multi_retweet_forward));
        dialog.addItem(getString(R.string.watch_multiretweet_activity_person), new SelectBuddyClickListener(this));
        dialog.addItem(getString(R.string.contact_fragment_group), new SelectTeamClickListener(this));
        dialog.show();
    }

    /**
     * 在后台线程读取记录文件，进度和结果交给回调。
     */
    private static void queryFile(String url, QueryFileCallbackImp callback) {
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                // Only HTTP answers are status-checked. A code outside 200-299, such as 404 (404 /
                // 100 = 4), reports failure without reading the body. Other connection types go
                // straight to reading.
                if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
                    callback.onFailed();
                    return;
                }
                // This is -1 when the server sends no length, and then no progress is reported.
                long total = connection.getContentLengthLong();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        if (total > 0) {
                            // Progress is the share already read, e.g. 4096 of 16384 bytes gives
                            // 409600 / 16384 = 25.
                            callback.onProgress((int) (out.size() * 100 / total));
                        }
                    }
                }
                // The whole file is decoded as UTF-8 only after the stream ends, so showRecords
                // always gets the complete text.
                callback.onSuccess(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // Any exception, including a bad URL or a network error, ends the thread through
                // onException.
                callback.onException(e);
            }
        }).start();
    }

    private void showRecords(String content) {
        records.clear();
        // Each non-blank line is one message in JSON. Lines that createFromJson cannot turn into a
        // message are skipped.
        for (String line : content.split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                IMMessage record = MessageBuilder.createFromJson(line);
                if (record != null) {
                    records.add(record);
                }
            }
        }
        // Sorted before the labels are built, so the list rows follow MessageTimeComparator's
        // order.
        Collections.sort(records, MessageTimeComparator.instance);
        List<String> lines = new ArrayList<>();
        for (IMMessage record : records) {
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(record.getFromAccount());
            // Falls back to the raw account when the user info provider knows no such user.
            String name = info != null ? info.getName() : record.getFromAccount();
            lines.add(name + ": " + record.getContent());
        }
        recordList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    private void showLoadFailed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.multi_retweet_load_failed)
                .setPositiveButton(R.string.user_profile_ok, new CancelResultClickListener(this))
                .setOnCancelListener(new CancelResultCancelListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data forwards nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
        if (selected == null || selected.isEmpty()) {
            return;
        }
        SessionTypeEnum sessionType;
        if (requestCode == REQUEST_CODE_FORWARD_PERSON) {
            sessionType = SessionTypeEnum.P2P;
        } else if (requestCode == REQUEST_CODE_FORWARD_TEAM) {
            sessionType = SessionTypeEnum.Team;
        } else {
            return;
        }
        // Only the first selected contact receives the forward, even if the picker returned
        // several.
        IMMessage forward = MessageBuilder.createForwardMessage(message, selected.get(0), sessionType);
        // The second argument is false, so this is a first send rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(forward, false);
        toast(getString(R.string.multi_retweet_forwarded));
    }

    /**
     * 记录文件的查询回调：进度、失败都在界面线程上提示。
     */
    public static class QueryFileCallbackImp {

        public final WatchMultiRetweetActivity activity;

        public QueryFileCallbackImp(WatchMultiRetweetActivity activity) {
            this.activity = activity;
        }

        public void onProgress(int progress) {
            activity.runOnUiThread(new QueryFileProgressRunnable(this, progress));
        }

        public void onSuccess(String content) {
            activity.runOnUiThread(() -> activity.showRecords(content));
        }

        /**
         * Both runnables are posted in order, so the toast is queued before the failure dialog.
         */
        public void onFailed() {
            activity.runOnUiThread(new QueryFileFailedToastRunnable(this));
            activity.runOnUiThread(activity::showLoadFailed);
        }

        public void onException(Throwable exception) {
            activity.runOnUiThread(new QueryFileFailedToastTask(this));
            activity.runOnUiThread(activity::showLoadFailed);
        }
    }
}
