package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * The title row above a home module: title or title picture, and a more link.
 */
@Keep
public class HomeItemHeaderInfo {
    private String title = "";
    private String pic = "";
    private String picTitle = "";
    private boolean isShowPic;
    private String colorTitle = "";
    private String moreText = "";
    private String moreLink = "";
    private int titleStyle;
    private boolean pendantShow;
    private AdvertPendantInfo advertPendantInfo;
    private int styleFillet;
    private String picLink = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public boolean getIsShowPic() {
        return isShowPic;
    }

    public void setIsShowPic(boolean isShowPic) {
        this.isShowPic = isShowPic;
    }

    public String getColorTitle() {
        return colorTitle;
    }

    public void setColorTitle(String colorTitle) {
        this.colorTitle = colorTitle;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public int getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
    }

    public boolean getPendantShow() {
        return pendantShow;
    }

    public void setPendantShow(boolean pendantShow) {
        this.pendantShow = pendantShow;
    }

    public AdvertPendantInfo getAdvertPendantInfo() {
        return advertPendantInfo;
    }

    public void setAdvertPendantInfo(AdvertPendantInfo advertPendantInfo) {
        this.advertPendantInfo = advertPendantInfo;
    }

    public int getStyleFillet() {
        return styleFillet;
    }

    public void setStyleFillet(int styleFillet) {
        this.styleFillet = styleFillet;
    }

    public String getPicLink() {
        return picLink;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }
}
