// Stand-in for the NIM chat SDK's InvocationFuture interface (the answer of a service call).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
