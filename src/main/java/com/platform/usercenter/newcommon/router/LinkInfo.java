/*
 * Holds one openable link and opens it. WEBVIEW and INSTANT links go through the router service.
 * NATIVE links are parsed as intent uris and may be pinned to packageName. Every other type,
 * DOWNLOAD included, becomes a VIEW intent on the url. Instances come from the Builder or are
 * filled in field by field.
 */
package com.platform.usercenter.newcommon.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.platform.usercenter.UcRouterAgent;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.router.interfaces.IRouterService;

import java.net.URISyntaxException;

/**
 * A link that can be opened: NATIVE (an intent uri, in the given package), WEBVIEW (the app's web
 * page), INSTANT (an instant app) or DOWNLOAD and any other type (viewed by the system).
 */
public class LinkInfo {
    private static final String TAG = "LinkInfo";
    public static final String TYPE_NATIVE = "NATIVE";
    public static final String TYPE_WEBVIEW = "WEBVIEW";
    public static final String TYPE_INSTANT = "INSTANT";
    public static final String TYPE_DOWNLOAD = "DOWNLOAD";

    public String linkType;
    public String linkUrl;
    public String packageName;
    public int appVersion;
    public String appName;
    public String trackId;

    public LinkInfo() {
    }

    /**
     * Copies every builder field except trackId, which the builder does not hold, so trackId must
     * be set on the built object.
     */
    private LinkInfo(Builder builder) {
        linkType = builder.linkType;
        linkUrl = builder.linkUrl;
        packageName = builder.packageName;
        appVersion = builder.appVersion;
        appName = builder.appName;
    }

    public boolean isTypeNative() {
        return TYPE_NATIVE.equals(linkType);
    }

    /** Opens the link; returns false when it cannot be opened. */
    public boolean open(Context context) {
        // A missing context or an empty url fails before the type is looked at.
        if (context == null || TextUtils.isEmpty(linkUrl)) {
            return false;
        }
        try {
            if (TYPE_WEBVIEW.equals(linkType) || TYPE_INSTANT.equals(linkType)) {
                IRouterService service = UcRouterAgent.getInstance().getRouterService();
                // Without a router service these two types cannot open, so false is returned and
                // no intent fallback is tried.
                if (service == null) {
                    McLogUtil.w(TAG, "no router service for " + linkType);
                    return false;
                }
                if (TYPE_WEBVIEW.equals(linkType)) {
                    service.openWebView(context, linkUrl);
                } else {
                    service.openInstant(context, linkUrl, "");
                }
                return true;
            }
            Intent intent;
            if (isTypeNative()) {
                intent = Intent.parseUri(linkUrl, Intent.URI_INTENT_SCHEME);
                // An empty packageName leaves the intent free to resolve to any app that handles
                // it.
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName);
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
            }
            // Starting an activity from a non-activity context, such as the application context,
            // needs a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (URISyntaxException | ActivityNotFoundException | SecurityException e) {
            McLogUtil.e(TAG, e);
            return false;
        }
    }

    /** Builds a LinkInfo. */
    public static class Builder {
        private String linkType;
        private String linkUrl;
        private String packageName;
        private int appVersion;
        private String appName;

        public Builder linkType(String linkType) {
            this.linkType = linkType;
            return this;
        }

        public Builder linkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public LinkInfo build() {
            return new LinkInfo(this);
        }
    }
}
