// Stand-in for the NetEase IM UIKit LoginSyncDataStatusObserver, written from its caller (the app's main screen,
// MainObserverHelper): follows the SDK's login data sync and tells an observer once the sync has completed.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;

    private final List<Observer<Void>> observers = new ArrayList<>();

    private final Observer<LoginSyncStatus> loginSyncStatusObserver = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            syncStatus = status;
            if (status == LoginSyncStatus.SYNC_COMPLETED) {
                List<Observer<Void>> waiting = new ArrayList<>(observers);
                observers.clear();
                for (Observer<Void> observer : waiting) {
                    observer.onEvent(null);
                }
            }
        }
    };

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    public void registerLoginSyncDataStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncStatusObserver, register);
    }

    /**
     * True when no sync is under way (the observer is not kept); else the observer is told once the sync completes.
     */
    public boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (syncStatus == LoginSyncStatus.NO_BEGIN || syncStatus == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        }
        // An observer added here waits for SYNC_COMPLETED with no time limit in this stub, unlike
        // the UIKit, which also tells it after a timeout.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        return false;
    }
}
