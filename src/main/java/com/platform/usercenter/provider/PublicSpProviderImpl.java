/*
 * Hands out shared-preferences-backed stores through a route path. An empty or null key selects
 * the default store, and any other key selects a store named after that key.
 */
package com.platform.usercenter.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torlevex.usercenter.api.provider.ISpProvider;
import com.platform.store.core.IStore;
import com.platform.store.core.StoreFactory;
import com.platform.store.core.StoreType;

@Route(path = "/PublicService/SpProvider")
public class PublicSpProviderImpl implements ISpProvider {
    /**
     * Set by init; getStore uses its own context argument instead.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public IStore getStore(Context context, String keyWrap) {
        if (TextUtils.isEmpty(keyWrap)) {
            // TextUtils.isEmpty covers both null and "", so both get the default store.
            return StoreFactory.INSTANCE.getDefaultCacheProxy(context, StoreType.sharedPreferences);
        } else {
            return StoreFactory.INSTANCE.getCacheProxy(context, keyWrap, StoreType.sharedPreferences);
        }
    }
}
