package app.chat.listener;

import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.EasyEditDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final EasyEditDialog dialog;

    public DismissDialogClickListener(EasyEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Closes the dialog without reading what was typed into it.
        this.dialog.dismiss();
    }
}
