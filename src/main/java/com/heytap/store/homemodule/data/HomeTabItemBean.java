package com.heytap.store.homemodule.data;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Keep;

/**
 * One top tab of the home root page. contentType 0 opens a sub page, 1 a web page, anything else the recommend page; tabType 1 to 4 show pictures (2 and 4 with a selected picture) instead of text.
 */
@Keep
public class HomeTabItemBean {
    public static final int CONTENT_TYPE_MAIN = -1;

    /** The recommend (main) tab, shown alone when no tabs are requested. */
    public static HomeTabItemBean createMainItemTab() {
        HomeTabItemBean bean = new HomeTabItemBean();
        bean.name = "推荐";
        bean.contentType = CONTENT_TYPE_MAIN;
        return bean;
    }

    private int tabType;
    private String name = "";
    private String link = "";
    private String themeCode = "";
    private Integer contentType;
    private List<String> imageUrls = new ArrayList<>();

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThemeCode() {
        return themeCode;
    }

    public void setThemeCode(String themeCode) {
        this.themeCode = themeCode;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
