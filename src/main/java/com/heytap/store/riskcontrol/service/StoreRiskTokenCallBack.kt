/*
 * Reports a token result as status, cache flag and token, or a failure status alone.
 */
package com.heytap.store.riskcontrol.service

interface StoreRiskTokenCallBack {
    fun onResultSuccess(status: Int, isCache: Boolean, token: String?)
    fun onResultFail(status: Int)
}
