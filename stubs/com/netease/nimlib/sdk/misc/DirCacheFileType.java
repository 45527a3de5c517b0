// Stand-in for the NIM chat SDK's DirCacheFileType enum (the kinds of cached files).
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
