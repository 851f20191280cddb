/*
 * Preloads matching web links into a hidden child web fragment and reuses that fragment when the
 * user clicks the same link. The init observers queue a one-shot idle task that creates or
 * retargets the fragment, and the click observer navigates. If the fragment already shows the
 * clicked URL, navigation carries a cache key. The fragment is shared across delegate instances
 * through a companion weak reference, and deleteCountMap, keyed by each delegate's hashCode,
 * tracks which instances still use it.
 */
package com.heytap.store.product.productdetail.delegate

import android.os.Looper
import androidx.fragment.app.Fragment
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.sdk.R
import com.oppo.store.web.component.service.IWebService
import java.lang.ref.WeakReference

class ProductDetailPreWebDelegate : ProductDetailBaseDelegate() {

    var mPreWebFragment: Fragment? = null
    /**
     * Resolved on first use and may be null, in which case nothing preloads and showPreWeb falls
     * back to plain navigation.
     */
    private val webService by lazy {
        HTAliasRouter.getInstance().getService(IWebService::class.java)
    }

    /**
     * Runs later from the idle queue, so the host is rechecked first; the shared fragment is
     * dropped if its activity is finishing, else a new one is created and added to
     * pf_product_pre_web.
     */
    private fun onIdlerCreateWebFragment(url: String) {
        val hostFragmentActivity = fm.activity
        if(hostFragmentActivity == null || hostFragmentActivity.isFinishing){
            return
        }
        mPreWebFragment = sharedFragmentRef?.get()
        val webActivity = mPreWebFragment?.activity
        if(webActivity?.isFinishing == true){
            mPreWebFragment = null
        }
        mPreWebFragment?.let {
            updateUrl(url)
        } ?: run {
            val fragment = webService?.createWebFragment(url,true)
            fragment?.let {
                mPreWebFragment = it
                sharedFragmentRef = WeakReference(it)
                FragmentUtils.add(fm.childFragmentManager, it, R.id.pf_product_pre_web, false)
            }
        }
    }

    private fun registerIdlerForWeb(url: String?) {
        if (url?.startsWith("https://static.shop.example/store/cn/3d") == true
            && !url.contains("disablePreLoad=1",true)) {//3D页面预加载
            // Empty when no fragment exists, so only an already loaded page can match.
            val webUrl = mPreWebFragment?.let { webService?.getCurrentUrl(it) } ?: ""
            if (webUrl == url) {
                return
            }


            val cacheKey = hashCode()
            // Saves the URL shown before this instance retargets the fragment, so onDestroy can
            // restore it for instances still using it.
            deleteCountMap[cacheKey] = CacheMateData(cacheKey, webUrl)
            Looper.myQueue().addIdleHandler {
                onIdlerCreateWebFragment(url)
                // Returning false removes the handler after one run.
                false
            }
        }
    }


    private fun showPreWeb(url: String?) {
        url?:return
        val context = fm.context ?: return
        val webUrl = mPreWebFragment?.let { webService?.getCurrentUrl(it) } ?: ""
        if (webUrl == url) {
            mPreWebFragment?.let {
                // The fragment's hashCode is both the cache key and the query value, e.g. "a?b=1"
                // becomes "a?b=1&fragment_cache_key=123".
                val cacheKey = it.hashCode().toString()
                webService?.cachePreViewWeb(cacheKey, it)
                val finalUrl = if (url.contains("?")) {
                    "$url&fragment_cache_key=$cacheKey"
                } else {
                    "$url?fragment_cache_key=$cacheKey"
                }
                fm.context?.let { it1 -> finalUrl.navigation(it1) }
                return
            }
        }
        url.navigation(context)
    }


    private fun updateUrl(url: String) {
        mPreWebFragment?.apply {
            val webUrl = mPreWebFragment?.let { webService?.getCurrentUrl(it) } ?: ""
            if (webUrl != url) {
                webService?.updateUrl(this, url)
            }
        }
    }

    override fun init() {
        viewModel.galleryPendant.observe(fm) {
            registerIdlerForWeb(it?.details?.getOrNull(0)?.link)
            registerIdlerForWeb(it?.details?.getOrNull(1)?.link)
        }
        viewModel.paramsComparison.observe(fm) {
            // Only the first three entries are checked; getOrNull skips missing ones.
            for (i in 0..2) {
                registerIdlerForWeb(it?.getOrNull(i)?.link)
            }
        }
        viewModel.pendantClickEvent.observe(fm) {
            showPreWeb(it)
        }
    }


    override fun bindData(data: ProductDetailDataBean) {
        super.bindData(data)
    }

    override fun onDestroy() {
        // The last instance out drops the shared reference; otherwise the fragment returns to the
        // URL saved for this instance.
        val cacheKey = hashCode()
        val data = deleteCountMap[cacheKey]

        deleteCountMap.remove(cacheKey)

        if (deleteCountMap.isEmpty()) {
            sharedFragmentRef = null;
        } else {
            data?.lastUrl?.let { updateUrl(it) }
        }

    }

    companion object {
        /**
         * Weak, so the fragment can be collected once nothing else holds it.
         */
        var sharedFragmentRef: WeakReference<Fragment>? = null
        val deleteCountMap = mutableMapOf<Int, CacheMateData>() //计算还有几个实例在用sharedFragmentRef

        class CacheMateData(val hasCode: Int, val lastUrl: String?)
    }

}
