/*
 * Read-only view of three string sets: deep link packages, domains and scan domains. There are no
 * setters or assigning constructor, so each getter returns null until something fills the fields.
 */
package com.platform.usercenter.configcenter.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.Set;

/**
 * 存储js域名白名单的类
 **/
@Keep
public class JSDomainsWhitelistEntity {

    private Set<String> deepLinkWhitePkgs;
    private Set<String> domains;
    private Set<String> scanDomains;

    public Set<String> getDeepLinkWhitePkgs() {
        return deepLinkWhitePkgs;
    }

    public Set<String> getDomains() {
        return domains;
    }

    public Set<String> getScanDomains() {
        return scanDomains;
    }
}
