/*
 * Sets up the kit's chat screens once, from init. It registers the parser that turns custom
 * message JSON into attachments and maps each attachment class to the view holder that draws it.
 * It then installs one shared customization for one-to-one chats and one for team chats. Each
 * customization is built on first request and cached in a static field, so every session of that
 * kind uses the same action and button objects.
 */
package com.nordevia.tiantian.boomnan.main.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.main.session.actions.AckMessageAction;
import com.nordevia.tiantian.boomnan.main.session.actions.CallCardAction;
import com.nordevia.tiantian.boomnan.main.session.actions.FileAction;
import com.nordevia.tiantian.boomnan.main.session.actions.RedPacketAction;
import com.nordevia.tiantian.boomnan.main.session.extension.CallCardAttachment;
import com.nordevia.tiantian.boomnan.main.session.extension.CustomAttachParser;
import com.nordevia.tiantian.boomnan.main.session.extension.DefaultCustomAttachment;
import com.nordevia.tiantian.boomnan.main.session.extension.MultiRetweetAttachment;
import com.nordevia.tiantian.boomnan.main.session.extension.RedPacketAttachment;
import com.nordevia.tiantian.boomnan.main.session.viewholder.MsgViewHolderAlvoliaCall;
import com.nordevia.tiantian.boomnan.main.session.viewholder.MsgViewHolderCard;
import com.nordevia.tiantian.boomnan.main.session.viewholder.MsgViewHolderDefCustom;
import com.nordevia.tiantian.boomnan.main.session.viewholder.MsgViewHolderFile;
import com.nordevia.tiantian.boomnan.main.session.viewholder.MsgViewHolderMultiRetweet;
import com.nordevia.tiantian.boomnan.main.session.viewholder.MsgViewHolderRedPacket;
import com.nordevia.tiantian.boomnan.ui.UserRightPointActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.session.menu.SessionMenuItemClickListener;

/**
 * 会话窗口的定制：自定义消息的解析和显示，"+"面板的操作，单聊的设置按钮，群聊的会话菜单。
 */
public class SessionHelper {

    public static int REQUEST_CODE = 0x10;

    private static SessionCustomization p2pCustomization;

    private static SessionCustomization teamCustomization;

    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization());
    }

    public static void startTeamSession(Context context, String tid) {
        // Plain delegation to the kit; tid names the team to open.
        NimUIKit.startTeamSession(context, tid);
    }

    private static void registerViewHolders() {
        // CustomAttachParser yields only RedPacket, CallCard, MultiRetweet and DefaultCustom
        // attachments. DefaultCustomAttachment takes every unknown type, so each parsed custom
        // message has a holder here.
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        NimUIKit.registerMsgItemViewHolder(NetCallAttachment.class, MsgViewHolderAlvoliaCall.class);
        NimUIKit.registerMsgItemViewHolder(CallCardAttachment.class, MsgViewHolderCard.class);
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(MultiRetweetAttachment.class, MsgViewHolderMultiRetweet.class);
        NimUIKit.registerMsgItemViewHolder(DefaultCustomAttachment.class, MsgViewHolderDefCustom.class);
    }

    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new FileAction());
            actions.add(new CallCardAction());
            actions.add(new RedPacketAction());
            // One-to-one chats get the file, card and red packet actions, in this list order.
            p2pCustomization.actions = actions;
            // 聊天设置
            SessionCustomization.OptionsButton settingsButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    UserRightPointActivity.start(context, sessionId, true);
                }
            };
            // The team info button below reuses the same settings icon.
            settingsButton.iconId = R.drawable.session_ic_settings;
            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            buttons.add(settingsButton);
            p2pCustomization.buttons = buttons;
        }
        return p2pCustomization;
    }

    private static SessionCustomization getTeamCustomization() {
        if (teamCustomization == null) {
            teamCustomization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new FileAction());
            actions.add(new CallCardAction());
            // Team chats also get AckMessageAction, placed between the card and red packet
            // actions.
            actions.add(new AckMessageAction());
            actions.add(new RedPacketAction());
            teamCustomization.actions = actions;
            // 会话菜单：清空聊天记录
            SessionCustomization.OptionsButton menuButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    List<PopupMenuItem> items = new ArrayList<>();
                    // The numbers 3, 4 and 5 tell the shared SessionMenuItemClickListener.instance
                    // which clear action was picked, along with the session id and team type, so
                    // they must stay in step with that listener.
                    items.add(new PopupMenuItem(context, 3, sessionId, SessionTypeEnum.Team, context.getString(R.string.session_menu_clear_local)));
                    items.add(new PopupMenuItem(context, 4, sessionId, SessionTypeEnum.Team, context.getString(R.string.session_menu_clear_local_unrecorded)));
                    items.add(new PopupMenuItem(context, 5, sessionId, SessionTypeEnum.Team, context.getString(R.string.session_menu_clear_cloud)));
                    // A new popup is built on each tap and anchored to the tapped button, so its
                    // labels come from the current resources.
                    new NIMPopupMenu(context, items, SessionMenuItemClickListener.instance).show(view);
                }
            };
            menuButton.iconId = R.drawable.session_ic_more;
            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            // The menu button is added first, so it comes before the team info button in the list
            // given to the kit.
            buttons.add(menuButton);
            // 群资料：成员、群名称、群介绍、群公告
            SessionCustomization.OptionsButton infoButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    AdvancedTeamInfoActivity.start(context, sessionId);
                }
            };
            infoButton.iconId = R.drawable.session_ic_settings;
            buttons.add(infoButton);
            teamCustomization.buttons = buttons;
        }
        return teamCustomization;
    }
}
