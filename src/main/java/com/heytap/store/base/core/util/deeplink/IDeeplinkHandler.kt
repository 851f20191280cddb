/*
 * Contract the host app fills in: navigation opens a url with optional extras, and each start
 * method opens one host screen. startCreditMarketActivity also takes a link.
 */
package com.heytap.store.base.core.util.deeplink

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * 由宿主环境提供的跳转：打开链接，以及积分、账号、预约等宿主页面。
 */
interface IDeeplinkHandler {
    fun navigation(context: Context?, url: String?, bundle: Bundle?)
    fun startCreditHistoryActivity(context: Context)
    fun startCreditInstructionsActivity(context: Context)
    fun startCreditMarketActivity(context: Context, link: String?)
    fun startAccountActivity()
    fun startReserveFillInActivity(activity: Activity?)
}
