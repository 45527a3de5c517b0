// Stands in for the callback class the code imports as ResponseCallback under eight package names (common.network.request
// .callback, lib.net.http.callback, lib.http.request.callback, support.net.http.callback, com.http.base.callback,
// support.network.callback.base, support.network.http.callback, net.http.client.callback; none is served): one OkGo
// StringCallback whose only member to implement is onSuccess(Response<String>).
package common.network.request.callback;

import d.m.b.c.b_2;

public abstract class ResponseCallback extends b_2 {
}
