/*
 * Turns a finished HttpURLConnection into one call on the request callback. It checks the status
 * code and picks the body stream or the error stream. It has the callback read that stream and
 * calls onSuccess with the URL and headers, or onFailure with the code. It then closes the stream.
 * readStream drains a stream while reporting progress, and both helpers rethrow any failure
 * unchecked.
 */
package artemis.network;

import com.netease.yunxin.artemis.Network.HttpRequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class NetworkResponseHelper {
    /**
     * A null stream yields an empty array at once. Otherwise bytes are copied until read returns
     * -1, and the collected array is returned.
     */
    public static byte[] readStream(HttpRequestCallback callback, InputStream inputStream, long contentLength) {
        try {
            if (inputStream == null) {
                return new byte[0];
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (true) {
                int i = 0;
                // read may return fewer than 8192 bytes. Each chunk's own size, not a running
                // total, goes to onProgressChanged together with contentLength. For a 20000-byte
                // body, full reads report 8192, 8192, then 3616.
                int read = inputStream.read(buffer, 0, 8192);
                if (read != -1) {
                    i = read;
                } else {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, i);
                callback.onProgressChanged(i, contentLength);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void dispatch(HttpRequestCallback callback, HttpURLConnection httpURLConnection) {
        try {
            int responseCode = httpURLConnection.getResponseCode();
            long contentLength = httpURLConnection.getContentLength();
            URL url = httpURLConnection.getURL();
            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            // Only codes 200 through 299 count as success. A 404 or 500 takes this branch and
            // reads the error stream, which may be null.
            if (responseCode < 200 || responseCode >= 300) {
                InputStream errorStream = httpURLConnection.getErrorStream();
                try {
                    callback.onFailure(responseCode, headerFields, callback.readBody(errorStream, contentLength));
                    if (errorStream != null) {
                        errorStream.close();
                        return;
                    }
                    return;
                } catch (Throwable error) {
                    if (errorStream != null) {
                        try {
                            errorStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
            } else {
                InputStream inputStream = httpURLConnection.getInputStream();
                try {
                    callback.onSuccess(responseCode, url, headerFields, callback.readBody(inputStream, contentLength));
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Throwable error) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
