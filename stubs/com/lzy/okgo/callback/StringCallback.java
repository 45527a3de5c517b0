// Stands in for OkGo 3.x com.lzy.okgo.callback.StringCallback (not served): the reply body as a String. Every event but
// onSuccess is optional; com.lzy.okgo.request.base.Request calls them on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.request.base.Request;
import okhttp3.ResponseBody;

public abstract class StringCallback {

    /** Runs on the network thread. */
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            response.close();
        }
    }

    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    public void onCacheSuccess(Response<String> response) {
    }

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }
}
