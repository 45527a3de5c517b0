// Stand-in for the NetEase IM UIKit MessageListPanelHelper, written from its callers: tells open chat lists that a
// session's messages were cleared.
package com.netease.nim.uikit.business.session.helper;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanelHelper {

    /**
     * The UIKit observer also has onAddMessage, with a matching notifyAddMessage on the helper;
     * this stub only passes on cleared sessions.
     */
    public interface LocalMessageObserver {
        void onClearMessages(String account);
    }

    private static final MessageListPanelHelper instance = new MessageListPanelHelper();

    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return instance;
    }

    public void registerObserver(LocalMessageObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyClearMessages(String account) {
        for (LocalMessageObserver observer : new ArrayList<>(observers)) {
            observer.onClearMessages(account);
        }
    }
}
