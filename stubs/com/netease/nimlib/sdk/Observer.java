// Stand-in for the NIM chat SDK's Observer interface (an event observer).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
