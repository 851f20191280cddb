package com.platform.usercenter;

import com.platform.usercenter.router.interfaces.IRouterService;

/**
 * Holds the router service that opens web pages and instant apps.
 */
public class UcRouterAgent {
    private static final UcRouterAgent INSTANCE = new UcRouterAgent();

    private volatile IRouterService mRouterService;

    private UcRouterAgent() {
    }

    public static UcRouterAgent getInstance() {
        return INSTANCE;
    }

    public UcRouterAgent setRouterService(IRouterService routerService) {
        mRouterService = routerService;
        return this;
    }

    public IRouterService getRouterService() {
        return mRouterService;
    }
}
