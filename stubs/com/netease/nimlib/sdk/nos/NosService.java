// Stand-in for the NetEase NIM chat SDK (NosService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudFuture;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;

import java.io.File;
import java.io.IOException;

/** File upload: the file is kept in the cloud's file store (a local folder) and its URL answered. */
public class NosService {
    /** mimeType: "image/png" or a bare extension such as "png"; the file's own extension wins. */
    public AbortableFuture<String> upload(File file, String mimeType) {
        if (file == null || !file.isFile()) {
            return CloudFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        String name = file.getName();
        String extension = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1)
                : mimeType == null ? null : mimeType.substring(mimeType.indexOf('/') + 1);
        try {
            return CloudFuture.success(ChatCloud.upload(file, extension));
        } catch (IOException e) {
            CloudFuture<String> future = new CloudFuture<>();
            future.fail(e);
            return future;
        }
    }
}
