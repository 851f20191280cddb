package com.platform.usercenter.proxy.entity;

import androidx.annotation.NonNull;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * A link as the servers describe it: its type and url, the app it opens (or the candidates in
 * linkDetail), a download url and a track id.
 */
@Keep
public class LinkDataAccount {
    public String linkType;
    public String linkUrl;
    public String packageName;
    public int appVersion;
    public String appName;
    public String downloadUrl;
    public String trackId;
    public List<LinkDetail> linkDetail;

    /** One app that can open the link: package, minimum version, link type and url. */
    @Keep
    public static class LinkDetail {
        public String packageName;
        public String appVersion;
        public String linkType;
        public String linkUrl;

        @NonNull
        @Override
        public String toString() {
            return "LinkDetail{packageName='" + packageName + "', appVersion=" + appVersion
                    + ", linkType='" + linkType + "', linkUrl='" + linkUrl + "'}";
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "LinkDataAccount{linkType='" + linkType + "', linkUrl='" + linkUrl + "', packageName='"
                + packageName + "', downloadUrl='" + downloadUrl + "', linkDetail=" + linkDetail + '}';
    }
}
