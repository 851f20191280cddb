/*
 * Drives the cart icon and its count badge in the action bar. The constructor tints the icon, then
 * applies the first config. A config with a non-empty link shows the icon, asks the view model for
 * the cart count and wires a click that checks login before following the link. Any other config
 * hides both views. setCartCount updates the badge, and setData reapplies a new config the same
 * way.
 */
package com.heytap.store.splash.helper

import android.app.Activity
import android.content.Context
import android.view.View

import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.sdk.R
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding
import com.heytap.store.splash.viewmodel.OstoreSdkConfigViewModel
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.heytap.store.util.ThemeInfo

import r2.a_2
import com.heytap.store.util.ThemeUtil

/**
 * des:挂件
 */
class CardViewHelper(
    private val context: Context,
    private val binding: HeytapStoreSdkActionbarBinding?,
    configDetailBean: HomeConfigDetailBean?,
    private val viewModel: OstoreSdkConfigViewModel?,
    private val themeInfo: ThemeInfo? = null,
) {

    private fun getIconStyle(): String {
        if (themeInfo == null) return "0"
        val dark = a_2.a(context.applicationContext)

        return themeInfo.iconStyle.let {
            if (it == "2" || it == "1") it
            else if (dark) "2"
            else "1"
        }
    }

    init {
        if (null != binding) {
            // The tint comes from the a_2.a result for this context. It is applied before the
            // config decides whether the views are shown.
            updateCartViews(a_2.a(context), true)
            updateCartView(configDetailBean)
        }
    }

    private fun hideCartView(){
        binding?.ivMessageView?.visibility = View.GONE
        binding?.ivMessageViewTips?.visibility = View.GONE
    }

    private fun updateCartView(configDetailBean: HomeConfigDetailBean?) {
        var hasConfig = false
        if (configDetailBean != null && !configDetailBean.link.isNullOrEmpty()) {
            hasConfig = true
            binding?.ivMessageView?.visibility = View.VISIBLE
            ThemeUtil.setForceDarkAllowed(false, binding?.ivMessageViewTips)
            viewModel?.getCartMessageCount()
            binding?.ivMessageView?.setOnClickListener { //跳转到购物车
                // The link opens only in onLoginSuccessed. A failed login does nothing, so the tap
                // is silently dropped.
                OStoreUserCenterProxy.getInstance()
                    .isLogin(true, object : ILoginCallback<String?> {
                        override fun onLoginFailed() {}

                        override fun onLoginSuccessed(token: String?) {
                            val activity: Activity? = context as Activity
                            DeeplinkHelper.navigation(activity, configDetailBean.link)
                        }
                    })
            }
        }
        if (!hasConfig){
            hideCartView()
        }
    }

    fun setCartCount(count: Int) {
        if (count > 0) {
            binding?.ivMessageViewTips?.visibility = View.VISIBLE
            // Counts above 99 are capped: 150 shows "99+" and 7 shows "7". A count of zero or
            // below hides the badge instead.
            binding?.ivMessageViewTips?.text = if (count > 99) "99+" else count.toString()
        } else {
            binding?.ivMessageViewTips?.visibility = View.GONE
        }
    }

    fun updateCartViews(isDark: Boolean, byServer: Boolean = false) {
        // A true isDark tints the icon white, and a false one tints it black.
        binding?.ivMessageView?.setColorFilter(
            context.resources.getColor(
                if (isDark) R.color.heytap_base_white_ignore_dark else R.color.heytap_base_black_ignore_dark
            )
        )
    }

    /**
     * A null bean or an empty link hides both the icon and the badge.
     */
    fun setData(bean: HomeConfigDetailBean?) {
        updateCartView(bean)
    }
}
