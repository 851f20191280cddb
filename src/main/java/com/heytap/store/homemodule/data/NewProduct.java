package com.heytap.store.homemodule.data;

import java.util.List;

import androidx.annotation.Keep;

/**
 * A new product card: its media and its reservation.
 */
@Keep
public class NewProduct {
    private Integer mediaType;
    private String backgroudUrl = "";
    private List<MediaInfo> mediaList;
    private NewProductSubscribe subscribe;

    public Integer getMediaType() {
        return mediaType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public String getBackgroudUrl() {
        return backgroudUrl;
    }

    public void setBackgroudUrl(String backgroudUrl) {
        this.backgroudUrl = backgroudUrl;
    }

    public List<MediaInfo> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaInfo> mediaList) {
        this.mediaList = mediaList;
    }

    public NewProductSubscribe getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(NewProductSubscribe subscribe) {
        this.subscribe = subscribe;
    }
}
