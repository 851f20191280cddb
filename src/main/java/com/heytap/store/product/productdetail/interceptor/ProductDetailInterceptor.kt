/*
 * A router interceptor at priority 2 that decides whether a product-detail URL opens the native
 * page or a web page. process matches the original URL against two patterns. For a match, it
 * copies the link and, for the .html form, the sku id into the postcard bundle. It then chooses by
 * the is_native extra: if absent, the global product_detail_switch decides; "1" means native; any
 * other value means web. The web choice opens a browser and interrupts routing, and every other
 * case continues.
 */
package com.heytap.store.product.productdetail.interceptor

import android.app.Activity
import android.content.Context
import com.heytap.store.base.core.util.app.ActivityStartUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.PatternUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.annotations.Interceptor
import com.heytap.store.platform.htrouter.facade.callback.InterceptorCallback
import com.heytap.store.platform.htrouter.facade.template.IInterceptor
import com.heytap.store.platform.htrouter.launcher.business.getOriginalUrl

/**
 * 用于判断是否跳转本地或h5商详页
 */
@Interceptor(priority = 2)
class ProductDetailInterceptor : IInterceptor {

    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val path = postcard.getOriginalUrl() ?: ""
        // Example: "/products/12345.html?from=x" matches this pattern, while "/product/index?id=1"
        // matches only the second.
        val productH5Regex = PatternUtil.find(path, "/products/[0-9]+.html[\\s\\S]*")
        val productH5Regex2 = PatternUtil.find(path, "/product/index[\\s\\S]*")
        val isProduct = (productH5Regex2 || productH5Regex)

        if (isProduct) {
            if (productH5Regex) {
                // "products/" is 9 characters, so the start index falls just after it;
                // "/products/12345.html" yields "12345". Both indexOf calls take the first
                // occurrence.
                val skuId = path.substring(
                    path.indexOf("products/") + 9,
                    path.indexOf(".html")
                )
                postcard.bundle?.putString("skuId", skuId)
            }
            //商品详情页拼接
            postcard.bundle?.putString("original_link", path)
            postcard.bundle?.putString("product_link", path)

            // A non-empty transparent value is forwarded to SensorsBean before the native/web
            // choice, so it is set on either route.
            val transparent = postcard.bundle?.getString("transparent", "")
            if (!transparent.isNullOrEmpty()) {
                SensorsBean.setTransparent(transparent)
            }
            val is_native = postcard.bundle?.getString("is_native", "")
            val backtohome = postcard.bundle?.getString("backtohome", "")
            // is_native absent and the switch off means web; is_native absent and the switch on
            // means native; is_native "1" means native; any other is_native value means web.
            if (is_native.isNullOrEmpty()) {
                if (!(AppConfig.getInstance().product_detail_switch)) {
                    startH5Product(postcard, callback, path, backtohome)
                    return
                }
            } else if ("1" != is_native) {
                startH5Product(postcard, callback, path, backtohome)
                return
            }
        }

        callback.onContinue(postcard)
    }

    private fun startH5Product(postcard: Postcard, callback: InterceptorCallback, path: String?, is_backtohome: String?) {
        // If the context is not an Activity, no browser opens, but navigation is still
        // interrupted.
        val activity = postcard.context as? Activity
        activity?.let {
            ActivityStartUtil.startWebBrowser(it, path, postcard.bundle.getString("isBackClose", ""), -1, is_backtohome)
        }
        // Interrupting stops the router from going on to the native detail page.
        callback.onInterrupt(Exception("show h5 product detail page"))
    }
}
