// Stands in for OkGo 3.x com.lzy.okgo.callback.StringCallback (not served; obfuscated here as d.m.b.c.b_2): the reply body
// as a String. Every event but onSuccess is optional; d.m.b.j.c.e_2 calls them on the main thread.
package d.m.b.c;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import d.m.b.j.c.e_2;
import okhttp3.ResponseBody;

public abstract class b_2 {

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

    public void onStart(e_2<String, ? extends e_2> request) {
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
