/*
 * Diverts WebPro routing to FlexibleActivityUtil when the URL's isFlexibleActivity query value is
 * "true" and an Activity context is available. The position and descendant flag come from the
 * query, and the Intent carries the route's uri, fragment and extra bundle under $webext keys. Any
 * other case, or any failure while parsing or launching, returns false so default routing
 * proceeds.
 */
package com.platform.usercenter.mws

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.heytap.webpro.config.IRouterInterceptor
import com.heytap.webpro.core.RouterData
import com.heytap.webpro.utils.WebProUrlWrapper
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.util.FlexibleActivityUtil

private const val TAG = "WebProRouterInterceptor"

class WebProRouterInterceptor : IRouterInterceptor {

    override fun intercept(context: Context, router: RouterData): Boolean {
        val urlWrapper = WebProUrlWrapper.parse(router.uri.toString())
        val isFlexibleActivity = urlWrapper.getQueryParameter("isFlexibleActivity")
        if (!TextUtils.equals(isFlexibleActivity, "true") || context !is Activity) {
            return false
        }
        try {
            val flexiblePosition = urlWrapper.getQueryParameter("flexiblePosition")
            // Throws when flexiblePosition is absent or not an integer, which falls through to the
            // catch and a false result.
            val position = flexiblePosition.toInt()
            val isDescendant = urlWrapper.getQueryParameter("isDescendant")
            // Any value other than exactly "true" gives a non-descendant launch.
            val isDesc = TextUtils.equals(isDescendant, "true")
            val intent = Intent(context, router.activity)
            intent.putExtra("\$webext_uri", router.uri)
            intent.putExtra("\$webext_fragment", router.fragment)
            intent.putExtra("\$webext_ext_bundle", router.extBundle)
            FlexibleActivityUtil.startActivity(context, intent, position, isDesc)
            return true
        } catch (e: Exception) {
            McLogUtil.e(TAG, e)
        }
        return false
    }
}
