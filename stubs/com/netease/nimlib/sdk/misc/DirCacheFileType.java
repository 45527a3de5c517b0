// Stand-in for the NetEase NIM chat SDK (DirCacheFileType), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO("audio"), THUMB("thumb"), IMAGE("image"), VIDEO("video"), FILE("file"), OTHER("other");

    private final String dirName;

    DirCacheFileType(String dirName) {
        this.dirName = dirName;
    }

    /** The folder under the SDK's storage root that holds this kind of cached file. */
    public String getDirName() {
        return dirName;
    }
}
