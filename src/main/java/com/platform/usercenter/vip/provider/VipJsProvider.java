package com.platform.usercenter.vip.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torlevex.usercenter.api.provider.IVipJsProvider;

/**
 * Route of the member app's (deprecated) JS provider; it carries no calls of its own.
 */
@Route(path = "/vip/jsProvider")
public class VipJsProvider implements IVipJsProvider {

    @Override
    public void init(Context context) {
    }
}
