/*
 * Displays a custom attachment as plain text through the inherited text-message layout.
 */
package com.nordevia.tiantian.boomnan.main.session.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.nordevia.tiantian.boomnan.main.session.extension.DefaultCustomAttachment;

public class MsgViewHolderDefCustom extends MsgViewHolderText {

    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Builds the text from the attachment's type and content. For example, type 5 with content
     * {"a":1} gives type: 5, data: {"a":1}. StringBuilder appends a null content as the word null.
     */
    @Override
    public String getDisplayText() {
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) message.getAttachment();
        return new StringBuilder().append("type: ")
                .append(attachment.getType())
                .append(", data: ")
                .append(attachment.getContent())
                .toString();
    }
}
