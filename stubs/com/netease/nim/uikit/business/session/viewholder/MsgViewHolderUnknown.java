// Stand-in for the NetEase IM UIKit view holder of messages no registered view holder shows.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.nordevia.tiantian.boomnan.R;

public class MsgViewHolderUnknown extends MsgViewHolderText {

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        String content = message.getContent();
        return TextUtils.isEmpty(content) ? context.getString(R.string.nim_message_unsupported) : content;
    }
}
