package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * A product shown in a home banner, with its picture and optional video.
 */
@Keep
public class ProductInfosBean {
    private Long skuId;
    private String title = "";
    private String pic = "";
    private String link = "";
    private String video = "";

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
