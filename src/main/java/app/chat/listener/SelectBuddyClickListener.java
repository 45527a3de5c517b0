package app.chat.listener;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.nordevia.tiantian.boomnan.MyApplication;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

import java.util.Objects;

public final class SelectBuddyClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final WatchMultiRetweetActivity activity;

    public SelectBuddyClickListener(WatchMultiRetweetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        // Throws at once if the activity is null, before any picker is built.
        Objects.requireNonNull(this.activity);

        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = MyApplication.sInstance.getString(R.string.watch_multiretweet_activity_person);
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.multi = false;
        // Single pick, at most one contact.
        option.maxSelectNum = 1;
        // Request code 1 marks a buddy pick, distinct from the team picker's 2, so the results can
        // be told apart.
        NimUIKit.startContactSelector(this.activity, option, 1);
    }
}
