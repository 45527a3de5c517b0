/*
 * Sends a contact business card as a custom message. onClick opens ContactListActivity limited to
 * one pick, and the returned account ids and names arrive in onActivityResult. sendCardMessage
 * then builds a CallCardAttachment from the first entry of each list, adds the contact's avatar
 * URL and sends it with the config's history flag off.
 */
package com.nordevia.tiantian.boomnan.main.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.MyApplication;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.main.session.extension.CallCardAttachment;
import com.nordevia.tiantian.boomnan.ui.ContactListActivity;

import java.util.ArrayList;

public class CallCardAction extends BaseAction {

    private static final int CHOICE_BIZ_CARD = 9;

    public CallCardAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_card);
    }

    private void chooseCard() {
        ContactListActivity.Option option = getContactSelectOption();
        ContactListActivity.startActivityForResult(getActivity(), option, makeRequestCode(CHOICE_BIZ_CARD));
    }

    /**
     * It is static, so the single-choice picker settings can be built without an action instance.
     * The title is read through the application-wide context.
     */
    public static ContactListActivity.Option getContactSelectOption() {
        ContactListActivity.Option option = new ContactListActivity.Option();
        option.title = MyApplication.sInstance.getString(R.string.choose_friend);
        option.maxSelectNum = 1;
        return option;
    }

    private void sendCardMessage(ArrayList<String> selectedBizCards, ArrayList<String> selectedNames) {
        // A null or empty id list means nothing was chosen, so no message is sent.
        if (selectedBizCards == null || selectedBizCards.size() == 0) {
            return;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(selectedBizCards.get(0));
        String avatar;
        if (info != null && info.getAvatar() != null) {
            avatar = info.getAvatar().startsWith("https") ? info.getAvatar() :
                    info.getAvatar().replace("http", "https");
        } else {
            avatar = "";
        }

        CallCardAttachment attachment = new CallCardAttachment();
        attachment.setCardId(selectedBizCards.get(0));
        // The name list is read at the same index as the id list, so both extras must return the
        // chosen contact first.
        attachment.setCardContent(selectedNames.get(0));
        attachment.setAvatar(avatar);

        String text = MyApplication.sInstance.getString(R.string.input_panel_card);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), text, attachment, config);
        sendMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOICE_BIZ_CARD) {
            sendCardMessage(data.getStringArrayListExtra("RESULT_DATA"), data.getStringArrayListExtra("result_name"));
        }
    }

    @Override
    public void onClick() {
        chooseCard();
    }
}
