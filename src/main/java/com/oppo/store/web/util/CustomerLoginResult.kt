/*
 * Callback that receives the account after a login check.
 */
package com.oppo.store.web.util

import com.heytap.store.usercenter.AccountInfo

interface CustomerLoginResult {
    fun onResult(accountInfo: AccountInfo?)
}
