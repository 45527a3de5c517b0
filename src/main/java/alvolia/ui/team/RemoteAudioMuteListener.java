/*
 * Forwards each remote user's mute change to the shared call instance, which mutes or unmutes that
 * user's audio by id. One static instance is shared.
 */
package alvolia.ui.team;

import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.netease.yunxin.nertc.ui.team.model.TeamG2Adapter;

public final class RemoteAudioMuteListener implements TeamG2Adapter.RemoteUserMuteChangeListener {
    public static final RemoteAudioMuteListener instance = new RemoteAudioMuteListener();

    @Override
    public final void onMuteChange(long userId, boolean mute) {
        NERTCVideoCall.sharedInstance().setAudioMute(mute, userId);
    }
}
