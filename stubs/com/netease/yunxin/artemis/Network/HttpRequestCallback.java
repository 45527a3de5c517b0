// Stands in for the yunxin Artemis (network diagnosis) SDK's HTTP callback (the SDK can't be had here). Reading a body
// goes through the app's NetworkResponseHelper.
package com.netease.yunxin.artemis.Network;

import artemis.network.NetworkResponseHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface HttpRequestCallback {
    void onProgressChanged(int chunk, long total);

    void onSuccess(int code, URL url, Map<String, List<String>> headers, byte[] body);

    void onFailure(int code, Map<String, List<String>> headers, byte[] body);

    default byte[] readBody(InputStream inputStream, long contentLength) {
        return NetworkResponseHelper.readStream(this, inputStream, contentLength);
    }
}
