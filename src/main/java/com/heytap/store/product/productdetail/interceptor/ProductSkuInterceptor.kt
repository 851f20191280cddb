/*
 * A router interceptor at priority 1 that turns two route paths into dialogs on the current
 * activity instead of starting activities; every other path continues. The sku path shows a
 * selection dialog, and the stay path shows a stay dialog. Both branches interrupt routing, and
 * when the context is not an AppCompatActivity they interrupt without showing anything.
 */
package com.heytap.store.product.productdetail.interceptor

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.annotations.Interceptor
import com.heytap.store.platform.htrouter.facade.callback.InterceptorCallback
import com.heytap.store.platform.htrouter.facade.template.IInterceptor
import com.heytap.store.product.productdetail.dialog.PleaseStayDialogFragment
import com.heytap.store.product.productdetail.dialog.SelectProductDialogFragment

/**
 * 用于处理本地跳转内容
 */
@Interceptor(priority = 1)
class ProductSkuInterceptor : IInterceptor {
    /**
     * A single instance is held for the interceptor's lifetime and reused on each sku route, with
     * its arguments replaced by the latest bundle; the stay dialog is created fresh each time.
     */
    private val dialogFragment = SelectProductDialogFragment()

    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val path = postcard.path
        val activity = postcard.context as? AppCompatActivity
        val isSku = path?.contains("/productcomponent/ProductSKUActivity") == true
        val isPleaseStay = path?.contains("/productcomponent/PleaseStayActivity") == true
        if (isSku) {
            if (activity == null) {
                callback.onInterrupt(Exception(""))
                return
            }
            // Adds the statistics UT value to the bundle before it becomes the dialog's arguments.
            postcard.bundle.putString("ut", StatisticsUtil.UT)
            dialogFragment.arguments = postcard.bundle
            // Defaults to "0" when absent; a non-numeric value makes toInt throw.
            val weakType = postcard.bundle.getString("weakType", "0")
            dialogFragment.show(activity.supportFragmentManager, "品相弹窗", weakType.toInt())
            // Interrupts routing because the dialog takes the place of the route's activity.
            callback.onInterrupt(Exception(""))
            return
        }else if (isPleaseStay) {
            if (activity == null) {
                callback.onInterrupt(Exception(""))
                return
            }
            val pleaseStayDialogFragment = PleaseStayDialogFragment()
            pleaseStayDialogFragment.arguments = postcard.bundle
            pleaseStayDialogFragment.show(activity.supportFragmentManager, "挽留弹窗")
            callback.onInterrupt(Exception(""))
            return
        }
        callback.onContinue(postcard)
    }

}
