// Stands in for OkGo 3.x com.lzy.okgo.model.Response (not served): the outcome of one request, as the callbacks see it.
package com.lzy.okgo.model;

public class Response<T> {

    private T body;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    /** A failed request has no body. */
    public static <T> Response<T> error() {
        return new Response<>();
    }

    public T body() {
        return body;
    }
}
