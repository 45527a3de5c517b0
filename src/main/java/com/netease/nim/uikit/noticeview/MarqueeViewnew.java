/*
 * Subclass of MarqueeView whose only constructor passes a Context straight up.
 */
package com.netease.nim.uikit.noticeview;

import android.content.Context;

/**
 * One row of the notice banner: a MarqueeView built in code.
 */
public class MarqueeViewnew extends MarqueeView {

    public MarqueeViewnew(Context context) {
        super(context);
    }
}
