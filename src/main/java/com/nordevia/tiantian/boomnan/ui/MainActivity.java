/*
 * Hosts the main tabs in one fragment container and routes incoming intents. start and logout both
 * reach an existing instance through CLEAR_TOP and SINGLE_TOP, so intents arrive either in
 * onCreate or in onNewIntent, and both pass through onParseIntent. A logout intent clears the
 * cached account, opens the login screen and finishes this one before any UI is built; otherwise
 * notification intents open a video call or a chat. showTab swaps in a new fragment for the chosen
 * tab and updates the tab highlights, and the create-group button goes through the contact
 * selector and onActivityResult to CreateGroupNameActivity. Observers are registered in onCreate
 * and unregistered in onDestroy.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.utils.reminder.ReminderItem;
import com.netease.nim.uikit.business.session.utils.reminder.ReminderManager;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.nordevia.tiantian.boomnan.fragment.ContactGroupFragment;
import com.nordevia.tiantian.boomnan.fragment.ContactTagFragment;
import com.nordevia.tiantian.boomnan.fragment.MyFragment;
import com.nordevia.tiantian.boomnan.language.MultiLanguageUtil;
import com.nordevia.tiantian.boomnan.main.helper.MainObserverHelper;
import com.nordevia.tiantian.boomnan.utils.MyProfileLoader;

/**
 * 主界面: tabs for the recent chats, the contacts (friends, groups, tags) and "My"; the Chats and Contacts tabs show
 * their unread counts (ReminderManager) on badges that can be dragged away.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ReminderManager.UnreadNumChangedCallback {

    public static int CONTACT_PERMISSION_REQUEST_CODE = 200;

    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    private static final String EXTRA_KICK_OUT = "KICK_OUT";
    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    /**
     * Tab ids used by showTab and newTabFragment; the three contact tabs share the Contacts
     * button.
     */
    private static final int TAB_CHATS = 0;
    private static final int TAB_FRIENDS = 1;
    private static final int TAB_GROUPS = 2;
    private static final int TAB_TAGS = 3;
    private static final int TAB_MY = 4;

    private static final int REQUEST_CREATE_GROUP = 1;

    /**
     * Starts at -1, matching no tab, so the first showTab call always installs a fragment.
     */
    private int currentTab = -1;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing instance to the front and delivers the intent
     * to onNewIntent instead of creating a second copy.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Closes the main screen and opens the login screen; kickOut shows the kick-out notice there.
     */
    public static void logout(Context context, boolean kickOut) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_APP_QUIT, true);
        intent.putExtra(EXTRA_KICK_OUT, kickOut);
        context.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by MultiLanguageUtil so resources follow the app's chosen
        // language.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is parsed before setContentView, so a logout intent finishes the screen
        // without building the tabs.
        if (onParseIntent(getIntent())) {
            return;
        }
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_chats).setOnClickListener(this);
        findViewById(R.id.tab_contacts).setOnClickListener(this);
        findViewById(R.id.tab_my).setOnClickListener(this);
        findViewById(R.id.tab_friends).setOnClickListener(this);
        findViewById(R.id.tab_groups).setOnClickListener(this);
        findViewById(R.id.tab_tags).setOnClickListener(this);
        findViewById(R.id.tab_add_friend).setOnClickListener(this);
        findViewById(R.id.tab_create_group).setOnClickListener(this);
        showTab(TAB_CHATS);
        // Paired with the register(this, false) call in onDestroy.
        MainObserverHelper.register(this, true);
        MyProfileLoader.load(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainObserverHelper.register(this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one the activity
        // was first created with.
        setIntent(intent);
        onParseIntent(intent);
    }

    /**
     * Returns true when the intent asks to log out; the login screen is then opened and this
     * screen finished. A message notification opens that message's chat.
     */
    private boolean onParseIntent(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_APP_QUIT, false)) {
            // The cached account is cleared before the login screen opens.
            YunCache.setAccount(null);
            LoginActivity.start(this, intent.getBooleanExtra(EXTRA_KICK_OUT, false), "");
            finish();
            return true;
        }
        // A video-call notification forwards its extras bundle to NERTCVideoCallActivity.
        if (intent.getBooleanExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.flag", false)) {
            startActivity(new Intent(this, NERTCVideoCallActivity.class)
                    .putExtras(intent.getBundleExtra("com.netease.yunxin.alvolia.nertcvideocall.notification.extra")));
        }
        if (intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            IMMessage message = (IMMessage) intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT);
            // The extra is removed once read, so the same notification does not reopen the chat
            // when this intent is parsed again.
            intent.removeExtra(EXTRA_NOTIFY_CONTENT);
            // Team messages open the team chat and all other messages the one-to-one chat, both by
            // the message's session id.
            if (message != null && message.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(this, message.getSessionId());
            } else if (message != null) {
                NimUIKit.startP2PSession(this, message.getSessionId());
            }
        }
        // Anything but logout returns false, so onCreate goes on to build the tabs even after
        // opening a chat.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_chats) {
            showTab(TAB_CHATS);
        } else if (id == R.id.tab_contacts || id == R.id.tab_friends) {
            showTab(TAB_FRIENDS);
        } else if (id == R.id.tab_groups) {
            showTab(TAB_GROUPS);
        } else if (id == R.id.tab_tags) {
            showTab(TAB_TAGS);
        } else if (id == R.id.tab_my) {
            showTab(TAB_MY);
        } else if (id == R.id.tab_add_friend) {
            AddFriendActivity.start(this, null);
        } else if (id == R.id.tab_create_group) {
            // The selected contacts come back in onActivityResult under REQUEST_CREATE_GROUP.
            NimUIKit.startContactSelector(this, new ContactSelectActivity.Option(), REQUEST_CREATE_GROUP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_GROUP && resultCode == RESULT_OK) {
            // The selected accounts are passed on so the group name can be asked for next.
            CreateGroupNameActivity.start(this, data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA));
        }
    }

    private void showTab(int tab) {
        // Choosing the tab already shown does nothing, so its fragment is not rebuilt.
        if (tab == currentTab) {
            return;
        }
        // Every switch creates a new fragment, so a tab's state is not kept when switching away;
        // commitNow replaces it synchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, newTabFragment(tab)).commitNow();
        currentTab = tab;
        // The sub-tab row is shown for any of the three contact tabs and hidden for Chats and My.
        boolean contacts = tab == TAB_FRIENDS || tab == TAB_GROUPS || tab == TAB_TAGS;
        findViewById(R.id.contact_tabs).setVisibility(contacts ? View.VISIBLE : View.GONE);
        setSelected(R.id.tab_chats, tab == TAB_CHATS);
        // The Contacts button stays highlighted whichever contact sub-tab is open.
        setSelected(R.id.tab_contacts, contacts);
        setSelected(R.id.tab_my, tab == TAB_MY);
        setSelected(R.id.tab_friends, tab == TAB_FRIENDS);
        setSelected(R.id.tab_groups, tab == TAB_GROUPS);
        setSelected(R.id.tab_tags, tab == TAB_TAGS);
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // The SESSION reminder drives the chats badge; any other reminder id updates the contacts
        // badge.
        TextView badge = findViewById(item.getId() == ReminderItem.SESSION ? R.id.unread_chats : R.id.unread_contacts);
        // A count of zero or less clears and hides the badge.
        badge.setText(item.getUnread() > 0 ? String.valueOf(item.getUnread()) : "");
        badge.setVisibility(item.getUnread() > 0 ? View.VISIBLE : View.GONE);
    }

    private void setSelected(int id, boolean selected) {
        TextView tab = findViewById(id);
        tab.setSelected(selected);
        // The text colour is set here as well as the selected state, as opaque ARGB blue for
        // selected and grey otherwise.
        tab.setTextColor(selected ? 0xFF1E88E5 : 0xFF757575);
    }

    /**
     * Returns a fresh fragment on each call; TAB_CHATS and any unknown id fall through to the
     * recent chats.
     */
    private Fragment newTabFragment(int tab) {
        switch (tab) {
            case TAB_FRIENDS:
                return new ContactsFragment();
            case TAB_GROUPS:
                return new ContactGroupFragment();
            case TAB_TAGS:
                return new ContactTagFragment();
            case TAB_MY:
                return new MyFragment();
            default:
                return new RecentContactsFragment();
        }
    }
}
