package com.heytap.store.homemodule.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * What the floating and bottom ad layouts show: the first item of an advert, with the names its
 * reports carry.
 */
@Keep
public class FloatingAdData {
    private Long id;
    private String pic = "";
    private String link = "";
    private String text = "";
    private String moduleName = "";
    private String moduleCode = "";
    private String adDetail = "";
    private boolean isLogin;

    /**
     * @param isLogin    whether the link needs a signed-in user
     * @param moduleName the module name reported, e.g. the user group the ad is for
     */
    public static FloatingAdData fromHomeFloatingData(HomeFloatingAdData.Advert advert, boolean isLogin, String moduleName) {
        FloatingAdData data = new FloatingAdData();
        data.isLogin = isLogin;
        data.moduleName = moduleName;
        if (advert == null) return data;
        data.id = advert.getAdvertId();
        data.moduleCode = advert.getModuleCode();
        List<HomeItemDetail> details = advert.getDetails();
        if (details != null && !details.isEmpty() && details.get(0) != null) {
            HomeItemDetail item = details.get(0);
            data.pic = item.getPic();
            data.link = item.getLink();
            data.text = item.getTitle();
            data.adDetail = item.getLink();
        }
        return data;
    }

    /**
     * @param isLogin whether the link needs a signed-in user
     */
    public static FloatingAdData fromIconDetails(IconDetails detail, boolean isLogin) {
        FloatingAdData data = new FloatingAdData();
        data.isLogin = isLogin;
        if (detail == null) return data;
        data.id = detail.id;
        data.pic = detail.pic;
        data.link = detail.link;
        data.text = detail.title;
        data.adDetail = detail.link;
        return data;
    }

    public Long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getAdDetail() {
        return adDetail;
    }

    public boolean getIsLogin() {
        return isLogin;
    }
}
