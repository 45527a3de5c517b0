// Stands in for the NERTC call kit's ring player com.netease.yunxin.nertc.ui.team.AVChatSoundPlayer (the phone's
// speaker, a device that can't be had here): keeps whether the call screen's ring is sounding.
package com.netease.yunxin.nertc.ui.team;

public class AVChatSoundPlayer {
    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();

    private boolean playing;

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
