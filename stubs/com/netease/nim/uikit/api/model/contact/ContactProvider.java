// Stand-in for the NetEase IM UIKit contact provider, written from its callers.
package com.netease.nim.uikit.api.model.contact;

public interface ContactProvider {
    /** the alias (remark name) the current user gave this friend, or null */
    String getAlias(String account);
}
