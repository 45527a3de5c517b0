/*
 * Serves two fixed answers from a local HTTP server and checks three things about the response
 * helper: it reads each body, reports progress, and calls the success or failure method according
 * to the status. It then checks that message uuids are joined as quoted SQL literals. The server
 * is shared by the class, started before all its tests and stopped after them.
 */
package com.netease.nimlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.MsgDBHelperUtils;
import com.netease.yunxin.artemis.Network.HttpRequestCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import artemis.network.NetworkResponseHelper;
import msg.db.MessageUuidStringGetter;

/** The SDK-internal helpers the app carries: HTTP answer reading and SQL quoting. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SdkHelpersTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; open reads the chosen port back from the
        // server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /report answers 200 with "accepted"; any other path gets 404 with "no such
            // path". Both answers carry the X-Probe header.
            boolean found = exchange.getRequestURI().getPath().equals("/report");
            byte[] body = (found ? "accepted" : "no such path").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Probe", "1");
            // The length given up front matches exactly the bytes written below.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** Records what the response helper hands on. */
    private static class Recorder implements HttpRequestCallback {
        final List<String> calls = new ArrayList<>();
        /**
         * The sum of all chunk sizes reported while bodies are read.
         */
        long progress;

        @Override
        public void onProgressChanged(int chunk, long total) {
            progress += chunk;
        }

        @Override
        public void onSuccess(int code, URL url, Map<String, List<String>> headers, byte[] body) {
            // The lookup uses X-probe while the server sends X-Probe, yet the test expects [1].
            // The header map handed on must therefore match names without regard to case.
            calls.add("success " + code + " " + url.getPath() + " " + headers.get("X-probe") + " " + new String(body, StandardCharsets.UTF_8));
        }

        @Override
        public void onFailure(int code, Map<String, List<String>> headers, byte[] body) {
            calls.add("failure " + code + " " + new String(body, StandardCharsets.UTF_8));
        }
    }

    private static HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + path).openConnection();
    }

    @Test
    public void responseHelperReadsTheBodyAndDispatchesByStatus() throws Exception {
        Recorder recorder = new Recorder();
        NetworkResponseHelper.dispatch(recorder, open("/report"));
        NetworkResponseHelper.dispatch(recorder, open("/elsewhere"));
        assertEquals(Arrays.asList("success 200 /report [1] accepted", "failure 404 no such path"), recorder.calls);
        // Every body byte is reported once: 8 for "accepted" plus 12 for "no such path" gives 20.
        assertEquals("accepted".length() + "no such path".length(), recorder.progress);
        // A null stream with length -1 reads as an empty array, not as an error.
        assertArrayEquals(new byte[0], NetworkResponseHelper.readStream(recorder, null, -1));
    }

    private static IMMessage message(String uuid) {
        // A proxy IMMessage that answers getUuid with the given value and returns null for any
        // other method.
        return (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(), new Class<?>[] {IMMessage.class},
                (proxy, method, args) -> method.getName().equals("getUuid") ? uuid : null);
    }

    @Test
    public void uuidsAreQuotedForAnSqlList() {
        // Each uuid is wrapped in single quotes with any inner quote doubled, and the results are
        // joined by commas without spaces. For example, it's becomes 'it''s'.
        assertEquals("'a1','it''s'", MsgDBHelperUtils.join(Arrays.asList(message("a1"), message("it's")),
                MessageUuidStringGetter.instance));
    }

}
