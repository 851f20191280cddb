package com.heytap.store.homemodule.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The news module: its entries and a "more" link (moreIsLogin 1 when the link needs a signed-in
 * user).
 */
@Keep
public class NewsTitleForm {
    private List<Detail> newsDetailss;
    private String moreLink = "";
    private int moreIsLogin;

    public List<Detail> getNewsDetailss() {
        return newsDetailss;
    }

    public void setNewsDetailss(List<Detail> newsDetailss) {
        this.newsDetailss = newsDetailss;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public int getMoreIsLogin() {
        return moreIsLogin;
    }

    public void setMoreIsLogin(int moreIsLogin) {
        this.moreIsLogin = moreIsLogin;
    }

    /** One news entry: its text and link, and the module icon for light and dark mode. */
    @Keep
    public static class Detail {
        private Long id;
        private String title = "";
        private String link = "";
        private String lightUrl = "";
        private String darkUrl = "";

        public Long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getLightUrl() {
            return lightUrl;
        }

        public String getDarkUrl() {
            return darkUrl;
        }
    }
}
