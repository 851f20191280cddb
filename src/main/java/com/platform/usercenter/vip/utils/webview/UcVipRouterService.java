/*
 * Routes VIP H5 navigation. Web views open through the VIP provider fetched from RouterCenter and
 * instant launches go to VipInstantHelper, while OAPS requests are accepted without action.
 */
package com.platform.usercenter.vip.utils.webview;

import android.content.Context;

import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.router.interfaces.IRouterService;
import com.platform.usercenter.vip.utils.VipInstantHelper;

import router.RouterCenter;

/**
 * description: VIP H5跳转默认实现类
 */
public class UcVipRouterService implements IRouterService {

    @Override
    public void openWebView(Context context, String path) {
        // The provider is looked up on every call; when none is returned the request is silently
        // dropped.
        IVipProvider provider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider")
                .navigation();
        if (provider != null) {
            provider.startVipFragment(context, path);
        }
    }

    @Override
    public void openOaps(Context context, String path) {

    }

    @Override
    public void openInstant(Context context, String path, String sourceName) {
        VipInstantHelper.startInstant(context,path,sourceName);
    }


}
