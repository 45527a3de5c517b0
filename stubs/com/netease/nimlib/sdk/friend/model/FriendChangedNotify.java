// Stand-in for the NIM chat SDK's FriendChangedNotify class (the friends added, changed or removed).
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.List;

public class FriendChangedNotify implements Serializable {
    private final List<Friend> addedOrUpdatedFriends;
    private final List<String> deletedFriends;

    public FriendChangedNotify(List<Friend> addedOrUpdatedFriends, List<String> deletedFriends) {
        this.addedOrUpdatedFriends = addedOrUpdatedFriends;
        this.deletedFriends = deletedFriends;
    }

    public List<Friend> getAddedOrUpdatedFriends() {
        return addedOrUpdatedFriends;
    }

    public List<String> getDeletedFriends() {
        return deletedFriends;
    }
}
