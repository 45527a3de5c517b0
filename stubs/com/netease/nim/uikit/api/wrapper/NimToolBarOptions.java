// Stand-in for the NetEase IM UIKit NimToolBarOptions, written from its callers: the kit's default tool bar options.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {

    public NimToolBarOptions() {
        // Only the navigate flag is set in this stub, unlike the UIKit, which also sets its logo
        // and back icon.
        isNeedNavigate = true;
    }
}
