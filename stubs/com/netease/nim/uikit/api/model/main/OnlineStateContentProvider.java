// Stand-in for the NetEase IM UIKit online state content provider, written from its callers: the kit shows the
// simple display under the name of a P2P chat.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
