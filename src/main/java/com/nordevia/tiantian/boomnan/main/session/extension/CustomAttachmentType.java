/*
 * Type numbers written as "type"; changing one makes earlier messages of that kind parse as
 * DefaultCustomAttachment.
 */
package com.nordevia.tiantian.boomnan.main.session.extension;

/**
 * Type numbers of the app's custom message attachments, written as "type" in the attachment JSON.
 */
public interface CustomAttachmentType {
    int RedPacket = 5;
    int Card = 6;
    int MultiRetweet = 15;
}
