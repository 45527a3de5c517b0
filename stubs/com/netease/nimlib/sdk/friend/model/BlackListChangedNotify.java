// Stand-in for the NIM chat SDK's BlackListChangedNotify class (the accounts added to or removed from the black list).
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.List;

public class BlackListChangedNotify implements Serializable {
    private final List<String> addedAccounts;
    private final List<String> removedAccounts;

    public BlackListChangedNotify(List<String> addedAccounts, List<String> removedAccounts) {
        this.addedAccounts = addedAccounts;
        this.removedAccounts = removedAccounts;
    }

    public List<String> getAddedAccounts() {
        return addedAccounts;
    }

    public List<String> getRemovedAccounts() {
        return removedAccounts;
    }
}
