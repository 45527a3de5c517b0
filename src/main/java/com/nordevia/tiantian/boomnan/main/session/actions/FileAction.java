/*
 * Sends a file the user picks as a file message in the current session. onClick opens
 * FileBrowserActivity, and onActivityResult takes the path it returns, wraps it in a File and
 * sends it.
 */
package com.nordevia.tiantian.boomnan.main.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.ui.FileBrowserActivity;

import java.io.File;

public class FileAction extends BaseAction {

    private static final int CHOICE_FILE_REQUEST_CODE = 3;

    public FileAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(CHOICE_FILE_REQUEST_CODE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOICE_FILE_REQUEST_CODE) {
            String filePath = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(filePath);
            // The display name is the last path segment only, so "/sdcard/a/report.pdf" is shown
            // as "report.pdf".
            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message);
        }
    }

    @Override
    public void onClick() {
        chooseFile();
    }
}
