/*
 * Pages recommended products into a RecommendListAdapter. requestData resets the list and calls
 * loadPageData, whose request callbacks either append a page through setContent or fall back to
 * setError, and each outcome is reported to responseCallBack. currentPage and retryCount are
 * shared by these callbacks and kept across calls, so a failed or short page gets at most one
 * immediate reload before load-more is ended or an error view is shown. onItemRemoveCallback
 * refills the list once removals empty it.
 */
package com.heytap.store.product_support.util

import android.content.Context
import android.graphics.Color
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.connectivity.NetworkMonitor
import com.heytap.store.base.core.util.EmptyException
import com.heytap.store.base.core.util.request
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.view.LoadingView2
import com.heytap.store.business.personal.service.IPersonalService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product_support.adpter.RecommendListAdapter
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.data.getRecommendData
import com.heytap.store.usercenter.IStoreUserService

class RecommendLoadMoreHelper(var context: Context, var adapter: RecommendListAdapter) {
    /**
     * The page number sent with the next request, starting at 1. It advances only after a
     * non-empty response, so responseCallBack and setContent receive the number of the page to
     * fetch next: page 1 returning 10 items reports 2.
     */
    private var currentPage = 1
    private var isLoading = false
    private var requestData: RecommendTabEntity? = null
    var responseCallBack: ((page: Int, recommendProductEntity: List<RecommendProductCardInfoBean>?) -> Unit)? =
        null
    /**
     * Counts consecutive failures or short pages. At 0 one immediate reload is allowed; at 1 or
     * more loading stops instead.
     */
    private var retryCount = 0

    fun loadPageData() {
        isLoading = true

        val pageSize = 10
        // Defaults to 1. In SDK mode it drops to 0 when the recommend switch is closed; otherwise
        // it takes the personal service's value when that service is found.
        var recommendSwitch = 1

        if(AppConfig.getInstance().sdkEnv) {
            if(!AppConfig.getInstance().isOpenRecommendSwitch) {
                recommendSwitch = 0
            }
        } else {
            val personalService =
                HTAliasRouter.getInstance().getService(IPersonalService::class.java)
            if (personalService != null) {
                recommendSwitch = personalService.isRecommendSwitchOpen()
            }
        }

        requestData?.let { recommendData ->
            // 偏好埋点是否打开
            val labelSwitch = recommendData.labelSwitch
            val identityDistinct = recommendData.identityDistinct

            getRecommendData(
                recommendData.showArea,
                recommendData.linkCode,
                recommendSwitch.toString(),
                currentPage.toString(),
                pageSize.toString(),
                recommendData.skuId,
                recommendData.sourceType,
                recommendData.requestModuleName,
                recommendData.requestModuleCode,
                getSsoId(),
                getIPAddress(),
                identityDistinct,
                labelSwitch,
                recommendData.isProductDetail
            )
                .request(null, {
                    this.isLoading = false
                    responseCallBack?.invoke(currentPage, null)
                    // The first failure retries the same page at once. Any later failure, with
                    // retryCount already at 1 or more, goes to setError.
                    if (retryCount >= 1) {
                        setError(it)
                    } else {
                        loadPageData()
                    }

                    retryCount++
                }, { products ->
                    isLoading = false

                    if (products.isEmpty()) {
                        responseCallBack?.invoke(currentPage, null)
                        // Thrown before currentPage advances, so the same empty page is requested
                        // again on the next load.
                        throw (EmptyException())
                    }
                    currentPage++
                    if (products.size < pageSize / 2) {
                        if (retryCount >= 1) {
                            setContent(products, false)
                        } else {
                            setContent(products, true)
                            loadPageData()
                        }
                        retryCount++
                    } else {
                        setContent(products, true)
                        // A full page clears the counter, so later short pages or failures get
                        // their one retry again.
                        retryCount = 0
                    }
                })
        }

    }

    fun requestData(requestData: RecommendTabEntity?) {
        adapter.data.clear()
        currentPage = 1
        this.requestData = requestData
        loadPageData()
    }

    /**
     * Reports the page to responseCallBack before appending it. loadComplete true keeps load-more
     * open, and false marks the end of the list.
     */
    fun setContent(dataList: List<RecommendProductCardInfoBean>, loadComplete: Boolean) {
        responseCallBack?.invoke(currentPage, dataList)
        adapter.addData(dataList)
        if (loadComplete) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    fun setError(throwable: Throwable) {
        // With more than one item listed, an error only ends load-more. With one or none, and only
        // if the adapter wants it, a LoadingView2 becomes the empty view, and its retry tap
        // reloads only while the network is up.
        if (adapter.data.size > 1) {
            adapter.loadMoreEnd()
        } else if (adapter.needEmptyLoadView) {
            val loadingView2 = LoadingView2(context).apply {
                setBackgroundColor(Color.TRANSPARENT)
                when (throwable) {
                    is EmptyException -> {
                        this.showLoadingEmptyData {
                            if (ConnectivityManagerProxy.checkNetworkState(this@RecommendLoadMoreHelper.context)) {
                                showLoadingProcess()
                                loadPageData()
                            }
                        }
                    }
                    else -> {
                        this.showLoadingFragmentNetworkError {
                            if (ConnectivityManagerProxy.checkNetworkState(this@RecommendLoadMoreHelper.context)) {
                                showLoadingProcess()
                                loadPageData()
                            }
                        }
                    }
                }
            }
            adapter.emptyView = loadingView2
        }
    }

    /**
     * Removes the item only for a valid position. Once the list is empty it loads currentPage
     * again, which is not reset to 1.
     */
    val onItemRemoveCallback: (position: Int) -> Unit = { position ->
        if (position > -1) {
            adapter.remove(position)
        }
        if (adapter.data.size <= 0) {
            loadPageData()
        }
    }

    /**
     * Empty string when no network info is available.
     */
    private fun getIPAddress() = NetworkMonitor.getInstance().networkInfo?.ipAddress ?: ""

    private fun getSsoId(): String {
        return HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.account?.ssoid
            ?: ""
    }
}
