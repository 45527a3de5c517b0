/*
 * Implemented by whoever shows claimed packets; each call passes the opening account, the packet
 * id and whether the packet is now fully claimed.
 */
package com.nordevia.tiantian.boomnan.redpacket;

/**
 * Told by NIMRedPacketClient when a packet has been claimed, so the chat can show it.
 */
public interface NIMOpenRpCallback {
    void sendMessage(String openAccount, String rpId, boolean isGetDone);
}
