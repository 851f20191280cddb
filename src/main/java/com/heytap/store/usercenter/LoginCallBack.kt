/*
 * Callback that reports a login outcome and carries account info only on success.
 */
package com.heytap.store.usercenter

interface LoginCallBack {
    fun loginSuccess(accountInfo: AccountInfo)
    fun loginFailed()
}
