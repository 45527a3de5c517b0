// Stands in for OkGo 3.x com.lzy.okgo.request.base.Request (not served): one GET or POST with headers, form fields and
// files (multipart when it holds files), sent through OkHttp. Like OkGo, it calls onStart before sending (on the main
// thread) and delivers onSuccess or onError, then onFinish, on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class Request<T, R extends Request> {

    private static final String TAG = "OkGo";
    /**
     * These timeouts of 10 s to connect and 30 s to read and write differ from OkGo's default of
     * 60 s for each.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
    /** Requests on the wire whose answers are not posted yet. */
    private static final AtomicInteger PENDING = new AtomicInteger();
    /** Work posted to the main thread that has not run yet. */
    private static final Map<Runnable, Handler> POSTED = new ConcurrentHashMap<>();

    private final String method;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    /** method is "GET" or "POST". */
    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** How many requests are still to be answered on the main thread; 0 when all callbacks have run. */
    public static int pending() {
        // a main looper that was reset (a new app) has dropped what was posted to it: that no longer waits
        POSTED.entrySet().removeIf(entry -> !entry.getValue().hasCallbacks(entry.getKey()));
        return PENDING.get() + POSTED.size();
    }

    private static void post(Handler main, Runnable task) {
        main.post(task);
        POSTED.put(task, main);
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (R) this;
    }

    /** A null file sends nothing under that key. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (file != null) {
            List<File> list = new ArrayList<>();
            list.add(file);
            files.put(key, list);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> fileList) {
        if (fileList != null && !fileList.isEmpty()) {
            files.put(key, new ArrayList<>(fileList));
        }
        return (R) this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable send = new Runnable() {
            @Override
            public void run() {
                POSTED.remove(this);
                PENDING.incrementAndGet();
                callback.onStart((Request) Request.this);
                okhttp3.Request request;
                try {
                    request = build();
                } catch (RuntimeException e) {
                    deliver(main, callback, null, e);
                    return;
                }
                CLIENT.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(main, callback, null, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        if (!response.isSuccessful()) {
                            response.close();
                            deliver(main, callback, null, new IOException("HTTP " + response.code() + " " + url));
                            return;
                        }
                        try {
                            deliver(main, callback, callback.convertResponse(response), null);
                        } catch (Throwable e) {
                            deliver(main, callback, null, e);
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            post(main, send);
        }
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(method)) {
            return builder.get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            // Upload progress is never reported here, since uploadProgress is not called, while
            // OkGo reports progress on multipart uploads through that callback.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, FILE_TYPE));
                }
            }
            body = multipart.build();
        }
        return builder.post(body).build();
    }

    private static void deliver(Handler main, final StringCallback callback, final String body, final Throwable error) {
        if (error != null) {
            Log.w(TAG, "request failed", error);
        }
        post(main, new Runnable() {
            @Override
            public void run() {
                POSTED.remove(this);
                if (error == null) {
                    callback.onSuccess(Response.success(body));
                } else {
                    callback.onError(Response.<String>error());
                }
                callback.onFinish();
            }
        });
        PENDING.decrementAndGet();
    }
}
