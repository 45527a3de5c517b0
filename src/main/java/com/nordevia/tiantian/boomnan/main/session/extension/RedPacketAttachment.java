/*
 * Packs and parses a red packet message under type 5. The packet id, the sender's words and the
 * bubble title travel as strings under rpId, rpContent and rpTitle. MsgViewHolderRedPacket reads
 * them to draw and open the packet.
 */
package com.nordevia.tiantian.boomnan.main.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A red packet message: the packet id on the API server, the sender's words and the title shown
 * on the bubble.
 */
public class RedPacketAttachment extends CustomAttachment {

    private static final String KEY_RP_ID = "rpId";
    private static final String KEY_RP_CONTENT = "rpContent";
    private static final String KEY_RP_TITLE = "rpTitle";

    /**
     * rpId is the value MsgViewHolderRedPacket passes to NIMRedPacketClient when the bubble is
     * tapped.
     */
    private String rpId;
    private String rpContent;
    private String rpTitle;

    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null, which the bubble shows as empty text.
        rpId = data.getString(KEY_RP_ID);
        rpContent = data.getString(KEY_RP_CONTENT);
        rpTitle = data.getString(KEY_RP_TITLE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_RP_ID, rpId);
        data.put(KEY_RP_CONTENT, rpContent);
        data.put(KEY_RP_TITLE, rpTitle);
        return data;
    }

    public String getRpId() {
        return rpId;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public String getRpContent() {
        return rpContent;
    }

    public void setRpContent(String rpContent) {
        this.rpContent = rpContent;
    }

    public String getRpTitle() {
        return rpTitle;
    }

    public void setRpTitle(String rpTitle) {
        this.rpTitle = rpTitle;
    }
}
