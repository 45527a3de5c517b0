package app.chat.listener;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.nordevia.tiantian.boomnan.MyApplication;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

import java.util.Objects;

public final class SelectTeamClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final WatchMultiRetweetActivity activity;

    public SelectTeamClickListener(WatchMultiRetweetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        // Throws at once if the activity is null, before any picker is built.
        Objects.requireNonNull(this.activity);

        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = MyApplication.sInstance.getString(R.string.contact_fragment_group);
        option.type = ContactSelectActivity.ContactSelectType.TEAM;
        option.multi = false;
        // Single pick, at most one team.
        option.maxSelectNum = 1;
        // Request code 2 marks a team pick, distinct from the buddy picker's 1.
        NimUIKit.startContactSelector(this.activity, option, 2);
    }
}
