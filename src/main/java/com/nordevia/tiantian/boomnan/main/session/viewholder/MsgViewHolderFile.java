/*
 * Shows a file message as an icon, a name and a status line. That line is either the size, the
 * size with a download state, or a progress bar. bindContentView stores the attachment in
 * msgAttachment, and onItemClick reuses it, so a click acts on the attachment of the last bound
 * message. The download state comes from whether a file exists at the attachment's save path, and
 * the progress value comes from the adapter.
 */
package com.nordevia.tiantian.boomnan.main.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.file.FileIcons;

public class MsgViewHolderFile extends MsgViewHolderBase {

    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ImageView fileIcon;
    private ProgressBar progressBar;
    /**
     * Set on every bind and read by the helper methods and the click handler.
     */
    private FileAttachment msgAttachment;

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    public void inflateContentView() {
        fileIcon = view.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = view.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = view.findViewById(R.id.message_item_file_status_label);
        progressBar = view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    private void initDisplay() {
        // The icon is chosen from the display name alone, since FileIcons.smallIcon receives only
        // that name.
        int icon = FileIcons.smallIcon(msgAttachment.getDisplayName());
        fileIcon.setImageResource(icon);
        fileNameLabel.setText(msgAttachment.getDisplayName());

    }

    /**
     * Shows only the formatted size, without a download state, and hides the progress bar.
     */
    private void loadImageView() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        String size = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText(size);
        progressBar.setVisibility(View.GONE);
    }

    private void updateFileStatusLabel() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // The text is the formatted size, two spaces, then the downloaded or undownload string,
        // depending on whether the save path holds a file.
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.formatFileSize(msgAttachment.getSize()));
        sb.append("  ");
        String path = msgAttachment.getPathForSave();
        if (AttachmentStore.isFileExist(path)) {
            sb.append(context.getString(R.string.app_file_transfer_state_downloaded));
        } else {
            sb.append(context.getString(R.string.app_file_transfer_state_undownload));
        }
        fileStatusLabel.setText(sb.toString());
    }

    @Override
    public void bindContentView() {
        msgAttachment = (FileAttachment) message.getAttachment();
        String file = msgAttachment.getPath();
        initDisplay();
        // A non-empty local path short-circuits the status switch, so such files never show
        // transfer progress or a download state.
        if (!TextUtils.isEmpty(file)) {
            loadImageView();
            return;
        }
        // def, transferred and fail all render the same size-plus-state line. Any other status
        // leaves the status label and progress bar as the previous bind set them.
        switch (message.getAttachStatus()) {
            case def:
                updateFileStatusLabel();
                break;
            case transferred:
                updateFileStatusLabel();
                break;
            case fail:
                updateFileStatusLabel();
                break;
            case transferring:
                fileStatusLabel.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The adapter's progress is scaled by 100, so 0.42 becomes 42; the int cast
                // truncates, so 0.999 shows 99.
                int progress = (int) (getMsgAdapter().getProgress(message) * 100);
                progressBar.setProgress(progress);
                break;
        }
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

    /**
     * Tapping a file that is not at its save path downloads it; the status line follows the transfer.
     */
    @Override
    public void onItemClick() {
        if (!AttachmentStore.isFileExist(msgAttachment.getPathForSave())) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, false);
        }
    }

}
