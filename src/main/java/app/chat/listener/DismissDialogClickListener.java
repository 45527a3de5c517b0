package app.chat.listener;

import android.app.Dialog;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.EasyEditDialog;
import com.nordevia.tiantian.boomnan.ui.UserProfileActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final EasyEditDialog dialog;

    public DismissDialogClickListener(EasyEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int requestCode = UserProfileActivity.REQUEST_CODE;
        // Closes the dialog without reading what was typed into it.
        dialog.dismiss();
    }
}
