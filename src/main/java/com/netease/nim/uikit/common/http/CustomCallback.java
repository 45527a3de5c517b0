/*
 * Re-declares onSuccess abstract, so each concrete subclass of this StringCallback must implement
 * it.
 */
package com.netease.nim.uikit.common.http;

import com.lzy.okgo.model.Response;

import com.lzy.okgo.callback.StringCallback;

public abstract class CustomCallback extends StringCallback {

    @Override
    public abstract void onSuccess(Response<String> response);
}
