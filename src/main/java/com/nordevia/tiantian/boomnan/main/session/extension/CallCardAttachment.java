/*
 * Carries a business card message under type 6 (CustomAttachmentType.Card). When sent, it packs
 * the card id, shown name, avatar and card type under fixed JSON keys; on receipt it reads them
 * back.
 */
package com.nordevia.tiantian.boomnan.main.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A business card message: a user (card type 0) or a team (card type 1), with the name and avatar
 * the sender saw.
 */
public class CallCardAttachment extends CustomAttachment {

    private static final String KEY_CARD_ID = "cardId";
    private static final String KEY_CARD_CONTENT = "cardContent";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_CARD_TYPE = "cardType";

    private String cardId;
    private String cardContent;
    private String avatar;
    /**
     * There is no setter, so a card built and sent from this side always packs cardType 0; a
     * non-zero value arrives only through parseData.
     */
    private int cardType;

    public CallCardAttachment() {
        super(CustomAttachmentType.Card);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing keys give null strings, and a missing cardType becomes 0, a user card.
        cardId = data.getString(KEY_CARD_ID);
        cardContent = data.getString(KEY_CARD_CONTENT);
        avatar = data.getString(KEY_AVATAR);
        cardType = data.getIntValue(KEY_CARD_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CARD_ID, cardId);
        data.put(KEY_CARD_CONTENT, cardContent);
        data.put(KEY_AVATAR, avatar);
        data.put(KEY_CARD_TYPE, cardType);
        return data;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardContent() {
        return cardContent;
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCardType() {
        return cardType;
    }
}
