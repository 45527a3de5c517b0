// Stand-in for the NetEase NIM chat SDK (CloudFuture), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

/** The answer of one SDK call; its callback runs on the main looper once both the answer and the callback are there. */
public class CloudFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private T result;
    private int code;
    private Throwable exception;

    public static <T> CloudFuture<T> success(T result) {
        CloudFuture<T> future = new CloudFuture<>();
        future.succeed(result);
        return future;
    }

    public static <T> CloudFuture<T> failure(int code) {
        CloudFuture<T> future = new CloudFuture<>();
        future.fail(code);
        return future;
    }

    public synchronized void succeed(T result) {
        finish(result, ResponseCode.RES_SUCCESS, null);
    }

    public synchronized void fail(int code) {
        finish(null, code, null);
    }

    public synchronized void fail(Throwable exception) {
        finish(null, ResponseCode.RES_EXCEPTION, exception);
    }

    private void finish(T result, int code, Throwable exception) {
        if (done) {
            return;
        }
        this.done = true;
        this.result = result;
        this.code = code;
        this.exception = exception;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    private void deliver() {
        final RequestCallback<T> target = callback;
        if (target == null) {
            return;
        }
        callback = null;
        final T value = result;
        final int resultCode = code;
        final Throwable error = exception;
        ChatClient.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    target.onException(error);
                } else if (resultCode == ResponseCode.RES_SUCCESS) {
                    target.onSuccess(value);
                } else {
                    target.onFailed(resultCode);
                }
            }
        });
    }
}
