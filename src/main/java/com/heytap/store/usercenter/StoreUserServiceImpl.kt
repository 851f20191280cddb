/*
 * Each method except init delegates to OStoreUserCenterProxy's shared instance, which the proxy
 * getter fetches again on every use. isLogin wraps the caller's LoginCallBack in an ILoginCallback
 * for the proxy. Accounts built here carry only the token.
 */
package com.heytap.store.usercenter

import android.content.Context
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.usercenter.login.ILoginCallback

/**
 * IStoreUserService 的实现：登录状态和 token 都来自 OStoreUserCenterProxy（宿主通过 OStore.registerUserCenter 注册）。
 */
@Route(path = "/usercenter/userservice")
class StoreUserServiceImpl : IStoreUserService {

    private val proxy get() = OStoreUserCenterProxy.getInstance()

    override fun init(context: Context?) {}

    override fun isLogin(needLogin: Boolean, callBack: LoginCallBack?): Boolean =
        proxy.isLogin(needLogin, object : ILoginCallback<String> {
            override fun onLoginSuccessed(token: String?) {
                // A null token from login falls back to the proxy's current token.
                callBack?.loginSuccess(AccountInfo(token ?: proxy.getUserToken()))
            }

            override fun onLoginFailed() {
                callBack?.loginFailed()
            }
        })

    override fun getToken(): String = proxy.getUserToken()

    override fun getAccount(): AccountInfo? =
        if (proxy.isLogin()) AccountInfo(proxy.getUserToken()) else null
}
