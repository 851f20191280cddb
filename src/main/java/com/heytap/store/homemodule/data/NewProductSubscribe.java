package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * The reservation part of a new product card.
 */
@Keep
public class NewProductSubscribe {
    private int isBooked;
    private Long skuId;
    private int bookNum;
    private String skipLink = "";
    private String btnText = "";
    private String btnColor = "";
    private String bookedText = "";
    private String bookedBtnText = "";
    private String goodsSpuId = "";
    private String firstCategory = "";
    private String secondCategory = "";
    private int cardGravity;
    private String advanceColor = "";

    public int getIsBooked() {
        return isBooked;
    }

    public void setIsBooked(int isBooked) {
        this.isBooked = isBooked;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public String getSkipLink() {
        return skipLink;
    }

    public void setSkipLink(String skipLink) {
        this.skipLink = skipLink;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public String getBookedText() {
        return bookedText;
    }

    public void setBookedText(String bookedText) {
        this.bookedText = bookedText;
    }

    public String getBookedBtnText() {
        return bookedBtnText;
    }

    public void setBookedBtnText(String bookedBtnText) {
        this.bookedBtnText = bookedBtnText;
    }

    public String getGoodsSpuId() {
        return goodsSpuId;
    }

    public void setGoodsSpuId(String goodsSpuId) {
        this.goodsSpuId = goodsSpuId;
    }

    public String getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public int getCardGravity() {
        return cardGravity;
    }

    public void setCardGravity(int cardGravity) {
        this.cardGravity = cardGravity;
    }

    public String getAdvanceColor() {
        return advanceColor;
    }

    public void setAdvanceColor(String advanceColor) {
        this.advanceColor = advanceColor;
    }
}
