package com.heytap.store.homemodule.data;

import java.util.List;

import androidx.annotation.Keep;

/**
 * Extra content of a special card (live, flash sale or one-and-a-half card); times are epoch milliseconds.
 */
@Keep
public class CardSpecialInfo {
    private int status;
    private long startAt;
    private long endAt;
    private long curAt;
    private List<CardSpecialDetail> cardSpecialDetails;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public long getEndAt() {
        return endAt;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public long getCurAt() {
        return curAt;
    }

    public void setCurAt(long curAt) {
        this.curAt = curAt;
    }

    public List<CardSpecialDetail> getCardSpecialDetails() {
        return cardSpecialDetails;
    }

    public void setCardSpecialDetails(List<CardSpecialDetail> cardSpecialDetails) {
        this.cardSpecialDetails = cardSpecialDetails;
    }
}
