/*
 * Fetches store config links, coupons and product lists as RxJava streams and delivers each result
 * to an IStoreDataCallBack, on the main thread except for the logged-out coupon reply. One
 * instance is shared through INSTANCE, and all requests share one HTTP client builder. getCodeLink
 * resolves a code to a deeplink and stores it in codeMap. startCodePageActivity reads codeMap
 * first, so repeated navigation to the same code skips the request. Product lookups go through the
 * private getProduct, and the two recommend methods differ only in the code constant they pass.
 */
package com.heytap.store.sdk.service

import android.app.Activity

import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.config.CodeConstants
import com.heytap.store.deeplink.DeeplinkHandlerImpl
import com.heytap.store.entity.CouponsBean
import com.heytap.store.entity.HomeConfigDateBean
import com.heytap.store.entity.ProductDetailsBean
import com.heytap.store.http.StoreHttpClient
import com.heytap.store.http.api.ServerApiService
import com.heytap.store.usercenter.OStoreUserCenterProxy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.LazyThreadSafetyMode

class StoreDataManager private constructor() {


    /**
     * Maps each code to its resolved link. Writes happen only in getCodeLink's onSuccess, which
     * runs on the main thread because observeOn precedes subscribe. An empty link is stored too,
     * but startCodePageActivity treats it as a miss.
     */
    private val codeMap: MutableMap<String, String> by lazy { mutableMapOf() }
    /**
     * The same builder feeds both the lazy api and every service that getProduct creates.
     */
    private val builder = StoreHttpClient.createClient().newBuilder()

    private val api: ServerApiService by lazy {
        HTStoreFacade
            .getInstance()
            .networkProxy
            .getApiService(
                UrlConfig.ENV.serverApiHost,
                builder,
                ServerApiService::class.java
            )
    }

    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first callers still get a single StoreDataManager.
         */
        val INSTANCE: StoreDataManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            StoreDataManager()
        }
    }


    /**
     * 根据code，获取link
     */
    private fun getCodeLink(code: String, back: IStoreDataCallBack<String>?) {
        api.getConfigForCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { icons ->
                run {
                    // Only code 200 with non-empty data produces a link. Any other response emits
                    // "" through onSuccess rather than onFailure.
                    if (icons.code == 200 && icons.data.isNotEmpty()) {
                        // Only the first data entry is read, and it is cast directly to
                        // HomeConfigDateBean.
                        val bean = (icons.data[0] as HomeConfigDateBean)
                        var link = ""
                        if (bean.details != null && bean.details.isNotEmpty()) {
                            // Later entries overwrite earlier ones, so the last non-null detail
                            // wins. For example, details [A, null, B] yields B's link, and [null]
                            // leaves "".
                            for (it in bean.details) {
                                if (it != null)
                                    link = it.link
                            }
                        }
                        link
                    } else {
                        ""
                    }
                }
            }
            .subscribe(object : HttpResultSubscriber<String>() {
                // Request or stream errors reach the callback without touching codeMap.
                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    if (back != null) {
                        back.onFailure(e)
                    }
                }

                override fun onSuccess(t: String?) {
                    if (t != null) {
                        codeMap[code] = t
                    }
                    if (back != null) {
                        back.onResponse(t)
                    }
                }

            })
    }

    /**
     * 获取优惠券信息
     */
    fun getCounponsData(back: IStoreDataCallBack<CouponsBean>?) {
        val login = OStoreUserCenterProxy.getInstance().isLogin()
        val bean = CouponsBean()
        if (login) {
            val couponsHashMap = hashMapOf("state" to "1")
            api.getCoupons(couponsHashMap)
                .subscribeOn(Schedulers.io())
                .map {
                    run {
                        // The meta code is copied as text, so a server 200 becomes "200". This map
                        // runs on the io thread because observeOn comes after it.
                        bean.code = it.meta.code.toString()
                        bean.message = it.meta.errorMessage
                        if (it.meta.code == 200 && it.detail != null && it.detail.isNotEmpty()) {
                            val js = it.detail[0]
                            // The first detail is converted by serializing it to JSON and parsing
                            // it back. If parsing throws, the exception is swallowed: the bean is
                            // still delivered with code and message set but no coupon detail.
                            try {
                                bean.setmCouponsDetail(
                                    GsonUtils.jsonToObject(
                                        GsonUtils.toJsonString(js),
                                        CouponsBean.CouponsDetail::class.java
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        bean
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpResultSubscriber<CouponsBean>() {
                    override fun onFailure(e: Throwable?) {
                        super.onFailure(e)
                        if (back != null) {
                            back.onFailure(e)
                        }
                    }

                    override fun onSuccess(t: CouponsBean?) {
                        if (back != null) {
                            back.onResponse(t)
                        }
                    }

                })
        } else {
            // When logged out, no request is made and the callback fires synchronously on the
            // caller's thread.
            bean.code = "3040"
            bean.message = "未登录"
            if (back != null) {
                back.onResponse(bean)
            }
        }
    }


    fun startCodePageActivity(code: String, activity: Activity) {
        // On a cache hit with a non-empty link, navigation happens immediately without a request.
        if (codeMap.containsKey(code) && !codeMap[code].isNullOrEmpty()) {
            DeeplinkHandlerImpl().navigation(activity, codeMap[code], null);
            return
        }
        // On a cache miss, the link is fetched and cached. Any non-null result is navigated to,
        // including "". Failures are dropped without notice.
        getCodeLink(code, object : IStoreDataCallBack<String> {
            override fun onResponse(back: String?) {
                if (back != null) {
                    DeeplinkHandlerImpl().navigation(activity, back, null);
                }
            }

            override fun onFailure(e: Throwable?) {
            }

        })
    }


    private fun getProduct(code: String, back: IStoreDataCallBack<List<ProductDetailsBean>>? = null) {
        // A new StoreServiceApi service is built on each call rather than cached like api.
        HTStoreFacade
            .getInstance()
            .networkProxy
            .getApiService(
                UrlConfig.ENV.serverApiHost,
                builder,
                StoreServiceApi::class.java
            ).getProduct(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { productlist ->
                run {
                    val listBeans = mutableListOf<ProductDetailsBean>()
                    // Code 200 with non-empty details is converted through a JSON round trip.
                    // Otherwise an empty list is delivered as a success.
                    if (productlist.meta.code == 200 && productlist.details != null && productlist.details.isNotEmpty()) {
                        val temp = GsonUtils.jsonToList(
                            GsonUtils.toJsonString(productlist.details),
                            ProductDetailsBean::class.java
                        )
                        if (temp != null) listBeans.addAll(temp)
                    }
                    listBeans
                }
            }
            .subscribe(object : HttpResultSubscriber<MutableList<ProductDetailsBean>>() {
                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // A null throwable is not forwarded, so the callback hears nothing in that
                    // case.
                    if (e != null) {
                        if (back != null) {
                            back.onFailure(e)
                        }
                    }
                }

                override fun onSuccess(t: MutableList<ProductDetailsBean>?) {
                    // A null list is never forwarded; an empty list is.
                    if (t != null) {
                        if (back != null) {
                            back.onResponse(t)
                        }
                    }
                }

            })
    }

    fun getModelRecommendProducts(storeDataCallBack: IStoreDataCallBack<List<ProductDetailsBean>>) {
        // The only difference from getNewRecommendProducts is this code constant.
        val code = CodeConstants.SDK_MODEL_RECOMMEND
        getProduct(code, storeDataCallBack)
    }

    fun getNewRecommendProducts(storeDataCallBack: IStoreDataCallBack<List<ProductDetailsBean>>) {
        val code = CodeConstants.SDK_NEW_RECOMMEND
        getProduct(code, storeDataCallBack)
    }

}
