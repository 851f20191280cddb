/*
 * Deprecated marker provider interface that declares no methods.
 */
package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

@Deprecated
public interface IVipJsProvider extends IProvider {

}
