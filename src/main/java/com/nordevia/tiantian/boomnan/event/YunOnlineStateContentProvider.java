/*
 * Implements the UI kit's provider with two methods that ignore the account and return null;
 * showing real online state would mean changing both.
 */
package com.nordevia.tiantian.boomnan.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online state text shown beside contacts. The app subscribes to no online-state events, so no
 * state is known and nothing is shown.
 */
public class YunOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return null;
    }

    @Override
    public String getDetailDisplay(String account) {
        return null;
    }
}
