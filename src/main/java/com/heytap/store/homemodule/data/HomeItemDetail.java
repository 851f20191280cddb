package com.heytap.store.homemodule.data;

import java.util.List;

import androidx.annotation.Keep;

/**
 * One item of a home module: a picture, banner, product or link.
 */
@Keep
public class HomeItemDetail implements Cloneable {
    private Long id;
    private String title = "";
    private String secondTitle = "";
    private String statisticTitle = "";
    private String pic = "";
    private String picJson = "";
    private String link = "";
    private String backgroundPic = "";
    private String backgroundPicJson = "";
    private String backgroundColor = "";
    private HomeGoodsForm goodsForm;
    private LabelDetailsInfo labelDetailsInfo;
    private CardSpecialInfo cardSpecialInfo;
    private LiveInfoForm liveInfoForm;
    private List<HomeItemDetail> picList;
    private int mediaType;
    private int cardType;
    private Integer gridType;
    private String video = "";
    private boolean showSoundButton;
    private boolean pendantShow;
    private AdvertPendantInfo advertPendantInfo;
    private int position;
    private int goodsCardType;
    private boolean isLogin;
    private Object extendObj;
    private NewsTitleForm newsTitleForm;
    private String moduleCode = "";
    private String sensorId = "";
    private String goodsSourceType = "";
    private boolean isShowNotInterestedButton;
    private String purposeId = "";
    private Integer groupId;
    private NewProduct newProduct;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getStatisticTitle() {
        return statisticTitle;
    }

    public void setStatisticTitle(String statisticTitle) {
        this.statisticTitle = statisticTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicJson() {
        return picJson;
    }

    public void setPicJson(String picJson) {
        this.picJson = picJson;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getBackgroundPicJson() {
        return backgroundPicJson;
    }

    public void setBackgroundPicJson(String backgroundPicJson) {
        this.backgroundPicJson = backgroundPicJson;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public HomeGoodsForm getGoodsForm() {
        return goodsForm;
    }

    public void setGoodsForm(HomeGoodsForm goodsForm) {
        this.goodsForm = goodsForm;
    }

    public LabelDetailsInfo getLabelDetailsInfo() {
        return labelDetailsInfo;
    }

    public void setLabelDetailsInfo(LabelDetailsInfo labelDetailsInfo) {
        this.labelDetailsInfo = labelDetailsInfo;
    }

    public CardSpecialInfo getCardSpecialInfo() {
        return cardSpecialInfo;
    }

    public void setCardSpecialInfo(CardSpecialInfo cardSpecialInfo) {
        this.cardSpecialInfo = cardSpecialInfo;
    }

    public LiveInfoForm getLiveInfoForm() {
        return liveInfoForm;
    }

    public void setLiveInfoForm(LiveInfoForm liveInfoForm) {
        this.liveInfoForm = liveInfoForm;
    }

    public List<HomeItemDetail> getPicList() {
        return picList;
    }

    public void setPicList(List<HomeItemDetail> picList) {
        this.picList = picList;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public Integer getGridType() {
        return gridType;
    }

    public void setGridType(Integer gridType) {
        this.gridType = gridType;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean getShowSoundButton() {
        return showSoundButton;
    }

    public void setShowSoundButton(boolean showSoundButton) {
        this.showSoundButton = showSoundButton;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGoodsCardType() {
        return goodsCardType;
    }

    public void setGoodsCardType(int goodsCardType) {
        this.goodsCardType = goodsCardType;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public Object getExtendObj() {
        return extendObj;
    }

    public void setExtendObj(Object extendObj) {
        this.extendObj = extendObj;
    }

    public NewsTitleForm getNewsTitleForm() {
        return newsTitleForm;
    }

    public void setNewsTitleForm(NewsTitleForm newsTitleForm) {
        this.newsTitleForm = newsTitleForm;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public String getGoodsSourceType() {
        return goodsSourceType;
    }

    public void setGoodsSourceType(String goodsSourceType) {
        this.goodsSourceType = goodsSourceType;
    }

    public boolean getIsShowNotInterestedButton() {
        return isShowNotInterestedButton;
    }

    public void setIsShowNotInterestedButton(boolean isShowNotInterestedButton) {
        this.isShowNotInterestedButton = isShowNotInterestedButton;
    }

    /** A shallow copy: the copy shares this item's lists and nested objects. */
    @Override
    public HomeItemDetail clone() {
        try {
            return (HomeItemDetail) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public NewProduct getNewProduct() {
        return newProduct;
    }

    public void setNewProduct(NewProduct newProduct) {
        this.newProduct = newProduct;
    }
}
