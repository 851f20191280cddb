/*
 * Makes a link wait for login through the user service found via the alias router.
 */
package com.heytap.store.base.core.util.deeplink.interceptor

import android.app.Activity
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

/**
 * 需要登录的链接：未登录时先拉起登录，登录成功后再跳转。
 */
class LoginInterceptor : IInterceptor {

    override fun intercept(activity: Activity, link: String, proceed: () -> Unit) {
        // Without that service, proceed is never called and the navigation does not happen.
        val service = HTAliasRouter.getInstance().getService(IStoreUserService::class.java) ?: return
        service.isLogin(true, object : LoginCallBack {
            override fun loginSuccess(accountInfo: AccountInfo) {
                // This is the only place proceed runs; loginFailed does nothing, so a failed login
                // drops the link.
                proceed()
            }

            override fun loginFailed() {}
        })
    }
}
