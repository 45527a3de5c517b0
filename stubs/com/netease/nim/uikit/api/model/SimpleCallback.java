// Stand-in for the NetEase IM UIKit SimpleCallback, written from its callers.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
