/*
 * Callback that delivers a credit entity on success or a failure message.
 */
package com.heytap.store.usercenter

interface CreditCallBack {
    fun onSuccess(entity: CreditEntity)
    fun onFailed(msg: String)
}
