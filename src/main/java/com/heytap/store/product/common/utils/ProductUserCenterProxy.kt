/*
 * Wraps the store user service, which is looked up once through the alias router, to check login
 * state asynchronously and to read the session token. If the lookup yields null, isLoginAsync
 * calls neither callback and getToken returns an empty string.
 */
package com.heytap.store.product.common.utils

import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

private val userCenterProxy: IStoreUserService? by lazy {
    HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
}

fun isLoginAsync(needLogin: Boolean, loginSuccess: () -> Unit = {}, loginFailed: () -> Unit = {}) {
    userCenterProxy?.isLogin(needLogin, object : LoginCallBack {
        override fun loginFailed() {
            loginFailed()
        }

        override fun loginSuccess(account: AccountInfo) {
            loginSuccess()
        }
    })
}

fun getToken(): String {
    return userCenterProxy?.token.orEmpty()
}
