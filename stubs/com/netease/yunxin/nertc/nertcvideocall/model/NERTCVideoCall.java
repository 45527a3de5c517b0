// Stands in for the NERTC call kit's call engine com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall (the
// RTC device and the call signalling server, which can't be had here). One call at a time: placing or receiving a
// call rings until it is answered or TIME_OUT_MILLIS pass; the remote* methods are what the signalling server
// delivers from the other side; joining the media channel needs the microphone (and the camera for video).
package com.netease.yunxin.nertc.nertcvideocall.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class NERTCVideoCall {
    public static final int AUDIO = 1;
    public static final int VIDEO = 2;
    public static final long TIME_OUT_MILLIS = 30_000;
    public static final int CODE_NO_PERMISSION = 403;
    public static final int CODE_NO_CALL = 404;

    private static NERTCVideoCall instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NERTCCallingDelegate> delegates = new CopyOnWriteArrayList<>();
    private final Set<Long> mutedRemoteAudio = new HashSet<>();
    private final Runnable timeOutRunnable = this::timeOut;
    private String peerAccount;
    private int callType;
    private long channelId;

    public static synchronized NERTCVideoCall sharedInstance() {
        if (instance == null) {
            instance = new NERTCVideoCall();
        }
        return instance;
    }

    public void addDelegate(NERTCCallingDelegate delegate) {
        delegates.add(delegate);
    }

    public void removeDelegate(NERTCCallingDelegate delegate) {
        delegates.remove(delegate);
    }

    /** Invites the account and joins the channel; rings until the callee answers, refuses or the time runs out. */
    public void call(Context context, String account, int type, JoinChannelCallBack callback) {
        startRinging(account, type);
        join(context, callback);
    }

    /** An invite from another account reaches this device. */
    public void receiveInvite(String fromAccount, int type) {
        startRinging(fromAccount, type);
    }

    public void accept(Context context, JoinChannelCallBack callback) {
        if (peerAccount == null) {
            callback.onJoinFail("no call to accept", CODE_NO_CALL);
            return;
        }
        handler.removeCallbacks(timeOutRunnable);
        join(context, callback);
    }

    /** Cancels an unanswered call, refuses an invite or ends a call in progress. */
    public void hangup(HangupCallback callback) {
        if (peerAccount == null) {
            callback.onFailed(CODE_NO_CALL);
            return;
        }
        endCall();
        callback.onSuccess();
    }

    /** Leaves the channel without telling the other side. */
    public void leave() {
        endCall();
    }

    /** Stops (or resumes) receiving one remote user's audio. */
    public void setAudioMute(boolean mute, long userId) {
        if (mute) {
            mutedRemoteAudio.add(userId);
        } else {
            mutedRemoteAudio.remove(userId);
        }
    }

    public boolean isRemoteAudioMuted(long userId) {
        return mutedRemoteAudio.contains(userId);
    }

    // What the signalling server delivers from the other side of the call.

    public void remoteHangup(String account) {
        endByRemote(account, delegate -> delegate.onCallEnd(account));
    }

    public void remoteReject(String account) {
        endByRemote(account, delegate -> delegate.onRejectByUserId(account));
    }

    public void remoteBusy(String account) {
        endByRemote(account, delegate -> delegate.onUserBusy(account));
    }

    public void remoteCancel(String account) {
        endByRemote(account, delegate -> delegate.onCancelByUserId(account));
    }

    private void endByRemote(String account, Consumer<NERTCCallingDelegate> event) {
        if (!account.equals(peerAccount)) {
            return;
        }
        endCall();
        for (NERTCCallingDelegate delegate : delegates) {
            event.accept(delegate);
        }
    }

    private void startRinging(String account, int type) {
        peerAccount = account;
        callType = type;
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, TIME_OUT_MILLIS);
    }

    private void join(Context context, JoinChannelCallBack callback) {
        boolean microphone = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean camera = callType != VIDEO
                || context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!microphone || !camera) {
            callback.onJoinFail("no permission to capture", CODE_NO_PERMISSION);
            return;
        }
        // Channel IDs here are a counter starting at 1, while the kit gets them from its server.
        callback.onJoinChannel(++channelId);
    }

    private void timeOut() {
        endCall();
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.timeOut();
        }
    }

    private void endCall() {
        handler.removeCallbacks(timeOutRunnable);
        peerAccount = null;
    }
}
