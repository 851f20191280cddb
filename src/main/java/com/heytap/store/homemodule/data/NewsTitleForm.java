package com.heytap.store.homemodule.data;

import java.util.List;

import androidx.annotation.Keep;

/**
 * The news module: its entries and a more link.
 */
@Keep
public class NewsTitleForm {
    private List<HomeItemDetail> newsDetailss;
    private String moreLink = "";
    private boolean moreIsLogin;

    public List<HomeItemDetail> getNewsDetailss() {
        return newsDetailss;
    }

    public void setNewsDetailss(List<HomeItemDetail> newsDetailss) {
        this.newsDetailss = newsDetailss;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public boolean getMoreIsLogin() {
        return moreIsLogin;
    }

    public void setMoreIsLogin(boolean moreIsLogin) {
        this.moreIsLogin = moreIsLogin;
    }
}
