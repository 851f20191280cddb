package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * Background and grid settings of a home module.
 */
@Keep
public class HomeItemStyleInfo {
    private String backgroundColor = "";
    private String backgroundPic = "";
    private Integer fieldNumPerLine;
    private Integer fieldShowLine;
    private Integer informationStyle;
    private Integer cardType;
    private Integer goodsShowLine;
    private Integer mediaPicShowLine;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public Integer getFieldNumPerLine() {
        return fieldNumPerLine;
    }

    public void setFieldNumPerLine(Integer fieldNumPerLine) {
        this.fieldNumPerLine = fieldNumPerLine;
    }

    public Integer getFieldShowLine() {
        return fieldShowLine;
    }

    public void setFieldShowLine(Integer fieldShowLine) {
        this.fieldShowLine = fieldShowLine;
    }

    public Integer getInformationStyle() {
        return informationStyle;
    }

    public void setInformationStyle(Integer informationStyle) {
        this.informationStyle = informationStyle;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Integer getGoodsShowLine() {
        return goodsShowLine;
    }

    public void setGoodsShowLine(Integer goodsShowLine) {
        this.goodsShowLine = goodsShowLine;
    }

    public Integer getMediaPicShowLine() {
        return mediaPicShowLine;
    }

    public void setMediaPicShowLine(Integer mediaPicShowLine) {
        this.mediaPicShowLine = mediaPicShowLine;
    }
}
