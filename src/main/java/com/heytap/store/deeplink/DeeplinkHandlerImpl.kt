/*
 * Implements the IDeeplinkHandler navigation hooks for the SDK. A URL goes through DeeplinkHelper
 * when an Activity is available and through the alias router otherwise. The credit pages are
 * started by class name through startPage. The account hook calls the user service, but only when
 * the router supplies one.
 */
package com.heytap.store.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.heytap.store.base.core.util.app.ActivityStartUtil
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.IDeeplinkHandler
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.usercenter.IStoreUserService

/**
 * SDK 环境下的跳转：链接走商城深链，积分页面打开宿主应用的积分页，账号页即拉起登录。
 */
class DeeplinkHandlerImpl : IDeeplinkHandler {

    override fun navigation(context: Context?, url: String?, bundle: Bundle?) {
        // A null or empty url does nothing.
        if (url.isNullOrEmpty()) return
        if (context is Activity) {
            DeeplinkHelper.navigation(context, url, bundle = bundle)
        } else {
            // Falls back to the application from ContextGetterUtils when context is null.
            HTAliasRouter.getInstance().navigation(url, context ?: ContextGetterUtils.getApp())
        }
    }

    override fun startCreditHistoryActivity(context: Context) {
        startPage(context, CREDIT_SIGN_PAGE)
    }

    override fun startCreditInstructionsActivity(context: Context) {
        startPage(context, CREDIT_INSTRUCTIONS_PAGE)
    }

    override fun startCreditMarketActivity(context: Context, link: String?) {
        // A non-empty link is navigated like any other URL; with no link, the fixed credit market
        // page opens instead.
        if (!link.isNullOrEmpty()) navigation(context, link, null) else startPage(context, CREDIT_MARKET_PAGE)
    }

    override fun startAccountActivity() {
        // Because of the safe call, nothing happens when the router returns no IStoreUserService.
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(true, null)
    }

    override fun startReserveFillInActivity(activity: Activity?) {
        ActivityStartUtil.startReserveRecordActivity(activity)
    }

    private fun startPage(context: Context, className: String) {
        // setClassName(Context, String) takes the package from context, so className must be a
        // component in that package.
        val intent = Intent().setClassName(context, className)
        ActivityStartUtil.checkContextAndAddNewTaskFlag(context, intent)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val CREDIT_SIGN_PAGE = "com.platform.usercenter.credits.ui.CreditSignMainActivity"
        private const val CREDIT_INSTRUCTIONS_PAGE = "com.platform.usercenter.credits.ui.CreditsInstructionsActivity"
        private const val CREDIT_MARKET_PAGE = "com.platform.usercenter.credits.ui.CreditMarketNewActivity"
    }
}
