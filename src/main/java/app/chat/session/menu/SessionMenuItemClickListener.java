package app.chat.session.menu;

import android.content.Context;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.nordevia.tiantian.boomnan.R;

/**
 * 会话列表清空历史记录
 */
public final class SessionMenuItemClickListener implements NIMPopupMenu.MenuItemClickListener {
    /**
     * Keeps no state; every value it needs comes from the clicked item.
     */
    public static final SessionMenuItemClickListener instance = new SessionMenuItemClickListener();

    @Override
    public final void onItemClick(PopupMenuItem item) {
        String contactId = item.getSessionId();
        SessionTypeEnum contactType = item.getSessionTypeEnum();
        Context context = item.getContext();
        int tag = item.getTag();
        // Tags 3 and 4 show the same confirm text but run different confirm handlers. Any other
        // tag does nothing.
        switch(tag) {
            case 3:
                EasyAlertDialogHelper.createOkCancelDiolag(context, null, context.getString(R.string.sure_to_clear), true, new ClearChattingHistoryDialogListener(contactId, contactType, false)).show();
                break;
            case 4:
                EasyAlertDialogHelper.createOkCancelDiolag(context, null, context.getString(R.string.sure_to_clear), true, new ClearChattingHistoryDialogListener(contactId, contactType, true)).show();
                break;
            // Gives three choices: clear without sync, clear with sync, or cancel.
            case 5:
                String title = context.getString(R.string.cloud_message_clear_tips);
                CustomAlertDialog alertDialog = new CustomAlertDialog(context);
                alertDialog.setTitle(title);
                // The clear and cancel items differ only in the sync flag their handlers pass.
                alertDialog.addItem(context.getString(R.string.contact_tag_fragment_sure), new ClearSessionHistoryListener(contactId,contactType));
                alertDialog.addItem(context.getString(R.string.sure_sync), new ClearSessionHistoryWithServerListener(contactId,contactType));
                alertDialog.addItem(context.getString(R.string.contact_tag_fragment_cancel), SessionDialogNoopListener.instance);
                alertDialog.show();
        }

    }
}
