/*
 * Receives the VIP account, card operation results, or an error signal.
 */
package com.heytap.store.usercenter

import com.heytap.vip.sdk.mvvm.model.data.VIPAccount
import com.heytap.vip.sdk.mvvm.model.data.VIPCardOperationResult

interface VipInfoCallBack {
    fun onVipAccountResult(account: VIPAccount?)
    fun onVipInfoError()
    fun onVIPCardOperationResult(result: VIPCardOperationResult?)
}
