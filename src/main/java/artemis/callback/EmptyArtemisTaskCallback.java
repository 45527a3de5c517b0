/*
 * Shared task callback whose onCompleted ignores the result string. The single static instance can
 * be reused wherever such a callback is needed.
 */
package artemis.callback;

import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback;

public final class EmptyArtemisTaskCallback implements YXArtemisRunTaskCallback {
    public static final EmptyArtemisTaskCallback instance = new EmptyArtemisTaskCallback();

    @Override
    public final void onCompleted(String result) {
    }
}
