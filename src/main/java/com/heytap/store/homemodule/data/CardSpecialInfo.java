package com.heytap.store.homemodule.data;

import java.util.List;

import androidx.annotation.Keep;

/**
 * Extra content of a special card (live or one-and-a-half card).
 */
@Keep
public class CardSpecialInfo {
    private int status;
    private List<CardSpecialDetail> cardSpecialDetails;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CardSpecialDetail> getCardSpecialDetails() {
        return cardSpecialDetails;
    }

    public void setCardSpecialDetails(List<CardSpecialDetail> cardSpecialDetails) {
        this.cardSpecialDetails = cardSpecialDetails;
    }
}
