// Stand-in for the NetEase IM UIKit ModuleProxy: what a chat screen offers its panels and actions.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    /** sends the message; false when the screen refused it */
    boolean sendMessage(IMMessage message);
}
