// Stands in for the yunxin Artemis (network diagnosis) SDK's task callback
// com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback (the SDK can't be had here).
package com.netease.yunxin.artemis.Artemis;

public interface YXArtemisRunTaskCallback {
    void onCompleted(String result);
}
