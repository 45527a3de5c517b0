// Stands in for the NERTC call kit's 1:1 call screen com.netease.yunxin.nertc.ui.NERTCVideoCallActivity (the call
// kit and its RTC service can't be had here): rings, lets the user accept or hang up, and posts the app's finishing
// runnables on the events the call engine reports (see CallingDelegate, CallJoinCallback, CallHangupCallback).
package com.netease.yunxin.nertc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.ui.team.AVChatSoundPlayer;

import alvolia.ui.call.CallOutDialogClickListener;

public class NERTCVideoCallActivity extends Activity {
    /** Extra: the account this device calls. Without it the screen shows an incoming call from INVITOR_ACCOUNT. */
    public static final String CALL_OUT_USER = "call_out_user";
    public static final String INVITOR_ACCOUNT = "invitor_account";
    public static final String CALL_TYPE = "call_type";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final NERTCCallingDelegate callingDelegate = new CallingDelegate(this);
    public TextView stateView;
    public Button acceptButton;
    public Button hangupButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String callOutUser = getIntent().getStringExtra(CALL_OUT_USER);
        int callType = getIntent().getIntExtra(CALL_TYPE, NERTCVideoCall.AUDIO);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        stateView = new TextView(this);
        acceptButton = new Button(this);
        acceptButton.setText("Accept");
        hangupButton = new Button(this);
        hangupButton.setText("Hang up");
        layout.addView(stateView);
        layout.addView(acceptButton);
        layout.addView(hangupButton);
        setContentView(layout);

        NERTCVideoCall call = NERTCVideoCall.sharedInstance();
        call.addDelegate(callingDelegate);
        AVChatSoundPlayer.instance().play();
        hangupButton.setOnClickListener(v -> call.hangup(new CallHangupCallback(this)));
        if (callOutUser != null) {
            stateView.setText("Calling " + callOutUser);
            acceptButton.setVisibility(View.GONE);
            call.call(this, callOutUser, callType, new CallJoinCallback(this));
        } else {
            String invitor = getIntent().getStringExtra(INVITOR_ACCOUNT);
            stateView.setText("Call from " + invitor);
            call.receiveInvite(invitor, callType);
            acceptButton.setOnClickListener(v -> {
                AVChatSoundPlayer.instance().stop();
                acceptButton.setVisibility(View.GONE);
                call.accept(this, new CallJoinCallback(this));
            });
        }
    }

    /** Asks before leaving the call. */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("End the call?")
                .setPositiveButton("Yes", (dialog, which) -> NERTCVideoCall.sharedInstance().hangup(new CallHangupCallback(this)))
                .setNegativeButton("No", CallOutDialogClickListener.instance)
                .show();
    }

    public void showInCall() {
        AVChatSoundPlayer.instance().stop();
        stateView.setText("In call");
    }

    /** The ring stops and the engine stops reporting to this screen once it closes. */
    @Override
    public void finish() {
        AVChatSoundPlayer.instance().stop();
        NERTCVideoCall.sharedInstance().removeDelegate(callingDelegate);
        super.finish();
    }

    /** Leaves the channel, then closes. */
    public void finishOnFailed() {
        NERTCVideoCall.sharedInstance().leave();
        finish();
    }
}
