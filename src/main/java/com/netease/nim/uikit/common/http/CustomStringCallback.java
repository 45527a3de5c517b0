/*
 * Stands between an OkGo request and a CustomCallback: each final override runs the base behaviour
 * where it calls super, then passes the same argument on to the wrapped callback, which must be
 * non-null. Only onSuccess changes the routing.
 */
package com.netease.nim.uikit.common.http;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

public class CustomStringCallback extends StringCallback {

    private CustomCallback callback;

    public CustomStringCallback(CustomCallback callback) {
        this.callback = callback;
    }

    @Override
    public final String convertResponse(okhttp3.Response response) throws Throwable {
        return super.convertResponse(response);
    }

    @Override
    public final void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        callback.onStart(request);
    }

    /**
     * A response whose body is null goes to the delegate's onError, so its onSuccess only sees
     * responses with a body.
     */
    @Override
    public final void onSuccess(Response<String> response) {
        if (response.body() == null) {
            callback.onError(response);
        } else {
            callback.onSuccess(response);
        }
    }

    @Override
    public final void onCacheSuccess(Response<String> response) {
        super.onCacheSuccess(response);
        callback.onCacheSuccess(response);
    }

    @Override
    public final void onError(Response<String> response) {
        super.onError(response);
        callback.onError(response);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        callback.onFinish();
    }

    /**
     * Progress events skip super and go straight to the delegate.
     */
    @Override
    public final void uploadProgress(Progress progress) {
        callback.uploadProgress(progress);
    }

    @Override
    public final void downloadProgress(Progress progress) {
        callback.downloadProgress(progress);
    }
}
