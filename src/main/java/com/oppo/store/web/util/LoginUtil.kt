/*
 * Asks the user service for the login state and reports the result through a CustomerLoginResult.
 * A missing service also counts as no account.
 */
package com.oppo.store.web.util

import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

/**
 * 调用SDK的登录方法
 * @param forceLogin 是否强制重新登录
 * @param callback 登录回调
 */
fun checkLogin(forceLogin: Boolean, callback: CustomerLoginResult) {
    // Maps the SDK callback onto CustomerLoginResult: success passes the account, and failure
    // passes null.
    val callBack = object : LoginCallBack {
        override fun loginSuccess(accountInfo: AccountInfo) {
            callback.onResult(accountInfo)
        }

        override fun loginFailed() {
            callback.onResult(null)
        }
    }
    val loginRet = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        ?.isLogin(forceLogin, callBack)
    // A null result, either because no IStoreUserService is registered or because isLogin returned
    // null, reports null at once. Any other result leaves reporting to the callback.
    if (loginRet == null) {
        callback.onResult(null)
    }
}
