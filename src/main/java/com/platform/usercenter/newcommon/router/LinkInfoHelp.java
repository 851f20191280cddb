package com.platform.usercenter.newcommon.router;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.util.List;

/**
 * Turns the servers' link data into a LinkInfo: a NATIVE link goes to the first installed app of
 * its link details (or its own package), falling back to the download url; other types are used
 * as they are.
 */
public class LinkInfoHelp {

    private LinkInfoHelp() {
    }

    public static LinkInfo getLinkInfoFromAccount(Context context, LinkDataAccount linkData) {
        if (linkData == null) {
            return null;
        }
        LinkInfo info = buildLinkInfo(context, linkData);
        if (info != null) {
            info.trackId = linkData.trackId;
        }
        return info;
    }

    private static LinkInfo buildLinkInfo(Context context, LinkDataAccount linkData) {
        LinkInfo.Builder builder = new LinkInfo.Builder().appName(linkData.appName);
        if (linkData.linkType != null && !LinkInfo.TYPE_NATIVE.equals(linkData.linkType)) {
            return builder.linkType(linkData.linkType).linkUrl(linkData.linkUrl).build();
        }
        List<LinkDataAccount.LinkDetail> details = linkData.linkDetail;
        if (details != null) {
            for (LinkDataAccount.LinkDetail detail : details) {
                if (detail != null && !TextUtils.isEmpty(detail.linkUrl)
                        && checkInstalledApp(context, detail.packageName, parseVersion(detail.appVersion))) {
                    String type = TextUtils.isEmpty(detail.linkType) ? linkData.linkType : detail.linkType;
                    return builder.linkType(type).packageName(detail.packageName)
                            .appVersion(parseVersion(detail.appVersion)).linkUrl(detail.linkUrl).build();
                }
            }
        }
        if (!TextUtils.isEmpty(linkData.linkUrl)
                && checkInstalledApp(context, linkData.packageName, linkData.appVersion)) {
            return builder.linkType(linkData.linkType).packageName(linkData.packageName)
                    .appVersion(linkData.appVersion).linkUrl(linkData.linkUrl).build();
        }
        if (isDownLink(linkData.downloadUrl)) {
            return builder.linkType(LinkInfo.TYPE_DOWNLOAD).linkUrl(linkData.downloadUrl).build();
        }
        return null;
    }

    /**
     * True when the package is installed with at least minVersion; an empty package counts as
     * installed (the link needs no particular app).
     */
    public static boolean checkInstalledApp(Context context, String packageName, int minVersion) {
        if (TextUtils.isEmpty(packageName)) {
            return true;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode >= minVersion;
        } catch (Exception e) {
            return false;
        }
    }

    private static int parseVersion(String version) {
        try {
            return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True for an http(s) download url. */
    public static boolean isDownLink(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url);
    }
}
