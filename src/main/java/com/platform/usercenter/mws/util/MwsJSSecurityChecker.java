package com.platform.usercenter.mws.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The cloud white lists for what web content may do outside the page: the packages a deep link
 * may open, and the domains whose scanned codes may be opened.
 */
public final class MwsJSSecurityChecker {
    private static final MwsJSSecurityChecker INSTANCE = new MwsJSSecurityChecker();

    private volatile Set<String> mDeepLinkWhitePkgs = Collections.emptySet();
    private volatile Set<String> mJsDomainsScanWhitelist = Collections.emptySet();

    public static MwsJSSecurityChecker getInstance() {
        return INSTANCE;
    }

    public void setDeepLinkWhitePkgs(Set<String> pkgs) {
        mDeepLinkWhitePkgs = pkgs == null ? Collections.emptySet() : new HashSet<>(pkgs);
    }

    public void setJsDomainsScanWhitelist(Set<String> domains) {
        mJsDomainsScanWhitelist = domains == null ? Collections.emptySet() : new HashSet<>(domains);
    }

    public boolean isDeepLinkWhiteList(String packageName) {
        return packageName != null && mDeepLinkWhitePkgs.contains(packageName);
    }
}
