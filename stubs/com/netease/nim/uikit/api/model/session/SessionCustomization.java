// Stand-in for the NetEase IM UIKit SessionCustomization, written from its callers: the "+" panel actions and the
// tool bar buttons of a chat screen.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    /** actions of the "+" panel, in order */
    public ArrayList<BaseAction> actions;

    /** buttons shown on the right of the chat tool bar */
    public ArrayList<OptionsButton> buttons;

    public static abstract class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
