/*
 * Fetches home-screen configuration (theme colours, card, search switch, cart count, popup menu,
 * hot words and announcement) and publishes each result in its own LiveData. Each public get
 * method starts one request, subscribes to it and writes its field only from the success or
 * failure callback, so callers observe the fields and then trigger the fetches in any order. Most
 * data comes through ConfigRespository. Hot words come straight from the trending endpoint of
 * ServerApiService, and the cart count is requested only after a login check. Only getHotWords and
 * getThemeInfo handle failure themselves; the rest leave their field unchanged.
 */
package com.heytap.store.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.entity.AnnounceDataBean
import com.heytap.store.entity.HomeConfigDateBean
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.http.api.ServerApiService
import com.heytap.store.splash.viewmodel.repo.ConfigRespository
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.heytap.store.util.ThemeInfo
import com.heytap.store.util.ThemeUtil
import com.heytap.store.protobuf.TypeCount
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads home-screen configuration into LiveData fields. Each request observes on
 * AndroidSchedulers.mainThread() before setting values, because LiveData.value must be set on the main
 * thread.
 */
class OstoreSdkConfigViewModel : ViewModel() {

    /**
     * Receives a NullPointerException only when the theme request succeeds with a null body. Plain
     * request failures fall back to the cached theme and post nothing here.
     */
    val themeErrorData: MutableLiveData<Exception> by lazy {
        MutableLiveData<Exception>()
    }

    /**
     * 首页配色数据
     */
    val themeData: MutableLiveData<ThemeInfo> by lazy {
        MutableLiveData<ThemeInfo>()
    }

    /**
     * 首页卡片数据
     */
    val cardData: MutableLiveData<HomeConfigDetailBean> by lazy {
        MutableLiveData<HomeConfigDetailBean>()
    }

    /**
     * 搜索框开关
     */
    val searchData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 购物车数量
     */
    val cardCountData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * 弹出菜单数据
     */
    val menuData: MutableLiveData<List<HomeConfigDetailBean>> by lazy {
        MutableLiveData<List<HomeConfigDetailBean>>()
    }

    /**
     * 热门关键字
     */
    val hotWordsData: MutableLiveData<List<HomeConfigDetailBean>> by lazy {
        MutableLiveData<List<HomeConfigDetailBean>>()
    }

    /**
     * 广告公告数据
     */
    val advertData: MutableLiveData<AnnounceDataBean> by lazy {
        MutableLiveData<AnnounceDataBean>()
    }

    /**
     * Built on first use, so a ViewModel whose fetch methods are never called never creates a
     * repository.
     */
    private val respository by lazy {
        ConfigRespository()
    }

    /**
     * Keeps only each entry's title in server order, and yields an empty list when details are
     * null or empty.
     */
    private fun getSearchHotWords(): Observable<List<String>> {
        return RetrofitManager.getApiService(ServerApiService::class.java).trending.map { trendingResponse ->
            val hotwords = ArrayList<String>()
            if (!trendingResponse.details.isNullOrEmpty()) {
                for (detailVo in trendingResponse.details ){
                    hotwords.add(detailVo.title)
                }
            }
            return@map hotwords
        }
    }
    /**
     * Each title becomes a HomeConfigDetailBean with an empty link. The titles ["a","b"] give two
     * beans titled "a" and "b".
     */
    fun getHotWords() {
        val observable = getSearchHotWords().map {
            var list: MutableList<HomeConfigDetailBean> = ArrayList()
            for (i in it.indices) {
                var homeConfigDetailBean = HomeConfigDetailBean()
                homeConfigDetailBean.title = it[i]
                homeConfigDetailBean.link = ""
                list.add(homeConfigDetailBean)
            }
            return@map list
        }

        // Unlike the repository-backed calls, this chain sets subscribeOn(Schedulers.io()) itself,
        // so the request does not run on the caller's thread.
        observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : HttpResultSubscriber<List<HomeConfigDetailBean>>() {
                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // Posting an empty list on failure means observers always get a value. A
                    // successful null result, by contrast, posts nothing.
                    hotWordsData.value = ArrayList()
                }

                override fun onSuccess(data: List<HomeConfigDetailBean>?) {
                    data?.let {
                        hotWordsData.value = it
                    }
                }
            })
    }

    fun getPopupMenu() {
        respository.getPopupMenu()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<List<HomeConfigDetailBean>?>() {
                override fun onSuccess(data: List<HomeConfigDetailBean>?) {
                    data?.let {
                        // The menu is capped at 8 entries. For 11 items subList(0, 8) keeps the
                        // first eight as a view backed by the received list, while 5 items pass
                        // through unchanged.
                        val homeConfigDetailBeans = if (it.size > 8) {
                            it.subList(0, 8)
                        } else {
                            it
                        }
                        menuData.value = homeConfigDetailBeans
                    } ?: run {
                        // A null body clears the menu with an empty list rather than leaving the
                        // old value in place.
                        menuData.value = ArrayList()
                    }
                }
            })
    }

    /**
     * 请求搜索框开关
     */
    fun getSearchSwitch() {
        respository.getSearchViewSwitch()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<Boolean>() {
                // Only a non-null flag is posted, so a null body keeps the previous switch state.
                override fun onSuccess(isChecked: Boolean?) {
                    isChecked?.let {
                        searchData.value = it
                    }
                }
            })
    }

    /**
     * 获取主题配色配置
     */
    fun getThemeInfo() {
        respository.getThemeConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<ThemeInfo?>() {
                override fun onSuccess(t: ThemeInfo?) {
                    t?.let {
                        themeData.value = t
                    } ?: run {
                        // A null theme first runs the failure path, which may fill themeData from
                        // the cached theme, and then reports the error. Observers can therefore
                        // see both a theme and an error.
                        onFailure(null)
                        themeErrorData.value = NullPointerException()
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // The cached theme reaches themeData through a callback, so the value arrives
                    // whenever ThemeUtil invokes it.
                    ThemeUtil.getCachedHomeTheme { themeData.value = it }
                }
            })
    }

    /**
     * 获取广告公告
     */
    fun getAnnounceData() {
        respository.getAdvertisement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<List<HomeConfigDetailBean>>() {
                override fun onSuccess(data: List<HomeConfigDetailBean>) {
                    // Only the first entry is used: its pic becomes the announcement url and the
                    // entry itself is kept as bannerDetails. An empty list posts nothing.
                    if (data.isNotEmpty()) {
                        advertData.value = AnnounceDataBean().apply {
                            url = data[0].pic
                            bannerDetails = data[0]
                        }
                    }
                }
            })
    }

    /**
     * 获取首页卡片配置
     */
    fun getCardConfig() {
        respository.getCartConfigDetail()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<HomeConfigDateBean?>() {
                override fun onSuccess(bean: HomeConfigDateBean?) {
                    bean?.let {
                        it.details?.let { details ->
                            if (details.isNotEmpty()) {
                                // Only the first detail is published. A null bean, null details or
                                // an empty list leave cardData unchanged.
                                cardData.value = details[0]
                            }
                        }
                    }
                }
            })
    }

    fun getCartMessageCount() {
        // The cart request is sent only from the success callback of this login check, so a failed
        // check never touches cardCountData.
        OStoreUserCenterProxy.getInstance().isLogin(false, object : ILoginCallback<String> {
            override fun onLoginSuccessed(result: String?) {
                respository.getCartMessageCount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : HttpResultSubscriber<TypeCount>() {
                        override fun onSuccess(typeCount: TypeCount?) {
                            // A 403 meta code is treated as logged out and resets the count to 0
                            // before the detail list is read.
                            val isNoLogined = typeCount != null
                                    && typeCount.meta != null
                                    && typeCount.meta.code != null
                                    && typeCount.meta.code == 403
                            //未登录状态
                            if (isNoLogined) {
                                cardCountData.value = 0
                                return
                            }
                            if (typeCount != null && typeCount.detail.isNotEmpty()) {
                                // The first detail's count is converted with toInt(). An empty
                                // detail list posts nothing.
                                val count: Int = typeCount.detail[0].count.toInt()
                                cardCountData.value = count
                            }
                        }

                    })

            }

            // Intentionally empty, so cardCountData keeps its last value when the login check
            // fails.
            override fun onLoginFailed() {
            }

        })
    }

    /**
     * 向数据库插入广告位信息
     */
    fun insertAdvertisementDetailIntoDB(bannerDetails: HomeConfigDetailBean) {
        // Delegates straight to the repository, and nothing here chooses a thread for the insert.
        respository.insertAdvertisementDetailIntoDB(bannerDetails)
    }
}
