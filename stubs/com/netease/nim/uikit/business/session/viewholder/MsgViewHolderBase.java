// Stand-in for the NetEase IM UIKit MsgViewHolderBase, written from its callers: one chat row (time, avatar, name,
// bubble, send state) whose bubble content a subclass inflates (getContentResId / inflateContentView) and binds
// (bindContentView).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;

public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;

    /** the whole row */
    public View view;

    public Context context;

    /** the message this row shows */
    public IMMessage message;

    protected TextView timeTextView;
    protected ImageView avatarLeft;
    protected ImageView avatarRight;
    protected TextView nameTextView;
    protected LinearLayout bodyLayout;
    protected FrameLayout contentContainer;
    protected ProgressBar progressBar;
    protected ImageView alertButton;
    protected TextView ackTextView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** layout of the bubble content */
    protected abstract int getContentResId();

    /** finds the content views, once per row */
    protected abstract void inflateContentView();

    /** shows the message in the content views */
    protected abstract void bindContentView();

    /** bubble background of received messages; 0 = none */
    protected int leftBackground() {
        return R.drawable.nim_message_item_left_bg;
    }

    /** bubble background of sent messages; 0 = none */
    protected int rightBackground() {
        return R.drawable.nim_message_item_right_bg;
    }

    protected void onItemClick() {
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Builds the row and its content; called once when the list creates the row.
     */
    public final View inflate(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        timeTextView = view.findViewById(R.id.message_item_time);
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        nameTextView = view.findViewById(R.id.message_item_nickname);
        bodyLayout = view.findViewById(R.id.message_item_body);
        contentContainer = view.findViewById(R.id.message_item_content);
        progressBar = view.findViewById(R.id.message_item_progress);
        alertButton = view.findViewById(R.id.message_item_alert);
        ackTextView = view.findViewById(R.id.message_item_ack);
        int contentResId = getContentResId();
        if (contentResId != 0) {
            LayoutInflater.from(context).inflate(contentResId, contentContainer, true);
        }
        inflateContentView();
        return view;
    }

    /**
     * Shows a message in this row.
     */
    public final void bind(IMMessage message, boolean showTime) {
        this.message = message;
        timeTextView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            timeTextView.setText(TimeUtil.getTimeShowString(message.getTime()));
        }
        boolean received = isReceivedMessage();
        ImageView avatar = received ? avatarLeft : avatarRight;
        avatarLeft.setVisibility(received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(received ? View.GONE : View.VISIBLE);
        bindAvatar(avatar);
        nameTextView.setVisibility(received && message.getSessionType() == SessionTypeEnum.Team ? View.VISIBLE : View.GONE);
        nameTextView.setText(displayName(message.getFromAccount()));
        bodyLayout.setGravity(received ? Gravity.START : Gravity.END);
        ((LinearLayout.LayoutParams) bodyLayout.getLayoutParams()).gravity = received ? Gravity.START : Gravity.END;
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }
        MsgStatusEnum status = message.getStatus();
        progressBar.setVisibility(!received && status == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        alertButton.setVisibility(!received && status == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        if (message.getSessionType() == SessionTypeEnum.Team && !received && message.needMsgAck()) {
            ackTextView.setVisibility(View.VISIBLE);
            ackTextView.setText(context.getString(R.string.nim_message_ack_count, message.getTeamMsgAckCount(), message.getTeamMsgUnAckCount()));
        } else {
            ackTextView.setVisibility(View.GONE);
        }
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return getMsgAdapter().onItemLongClick(v, MsgViewHolderBase.this.message);
            }
        });
        bindContentView();
    }

    private void bindAvatar(ImageView avatar) {
        final String account = message.getFromAccount();
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        avatar.setImageResource(R.drawable.nim_avatar_placeholder);
        if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
            Glide.with(context).load(info.getAvatar()).placeholder(R.drawable.nim_avatar_placeholder).into(avatar);
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactEventListener listener = NimUIKit.getContactEventListener();
                if (listener != null) {
                    listener.onAvatarClick(context, account);
                }
            }
        });
    }

    protected String displayName(String account) {
        String alias = NimUIKit.getContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }
}
