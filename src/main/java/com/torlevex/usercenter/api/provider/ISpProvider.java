/*
 * Provider interface returning an IStore for a context and a module name.
 */
package com.torlevex.usercenter.api.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.platform.store.core.IStore;

public interface ISpProvider extends IProvider {
    IStore getStore(Context context, String module);
}
