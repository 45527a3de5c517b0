package com.netease.nim.uikit.common.http;

import com.lzy.okgo.model.Response;

import d.m.b.c.b_2;

public abstract class CustomCallback extends b_2 {

    /**
     * Only onSuccess must be implemented; every other callback keeps its inherited behaviour.
     */
    @Override
    public abstract void onSuccess(Response<String> response);
}
