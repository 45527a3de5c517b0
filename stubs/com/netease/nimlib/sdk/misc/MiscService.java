// Stand-in for the NetEase NIM chat SDK (MiscService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.cloud.CloudFuture;
import com.netease.nimlib.sdk.InvocationFuture;

import java.io.File;
import java.util.List;

/** The SDK's cached files of the logged-in account, one folder per DirCacheFileType. */
public class MiscService {
    /** Deletes the cached files of those kinds last changed between the two times (0 and 0: all of them). */
    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        for (DirCacheFileType type : types) {
            for (File file : files(type)) {
                if (inRange(file, startTime, endTime)) {
                    file.delete();
                }
            }
        }
        return CloudFuture.success(null);
    }

    private static File[] files(DirCacheFileType type) {
        File[] files = new File(ChatClient.cacheDir(type)).listFiles();
        return files == null ? new File[0] : files;
    }

    private static boolean inRange(File file, long startTime, long endTime) {
        long time = file.lastModified();
        return (startTime <= 0 || time >= startTime) && (endTime <= 0 || time <= endTime);
    }
}
