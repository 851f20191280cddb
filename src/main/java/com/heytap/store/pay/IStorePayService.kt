/*
 * Router-provided payment service. It opens a payment web page, takes a token and opens the
 * pending-payment order list.
 */
package com.heytap.store.pay

import android.app.Activity
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IStorePayService : IProvider {
    fun startHeytapPayWeb(activity: Activity?, url: String?, title: String?)
    fun setToken(token: String?)
    /*待支付订单列表页*/
    fun startPayMainPage(activity: Activity?, tab: String?, serial: String?)
}
