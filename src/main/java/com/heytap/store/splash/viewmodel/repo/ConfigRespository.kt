/*
 * Loads home-page configuration from the server by config code and exposes each kind as an RxJava
 * Observable that subscribes on the IO scheduler. Most methods keep only the first entry of a
 * response whose code is 200 and map its details. Interstitial ads are also checked against a
 * local table of announce ids that were already recorded, so a recorded ad is not offered again.
 * insertAdvertisementDetailIntoDB writes to that table and getAdvertisement reads it, so an ad is
 * suppressed only after it has been inserted.
 */
package com.heytap.store.splash.viewmodel.repo

import com.heytap.network.RetrofitManager
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.config.CodeConstants
import com.heytap.store.db.entity.main.AnnounceBanners
import com.heytap.store.db.manager.DaoManager
import com.heytap.store.entity.BaseResponseData
import com.heytap.store.entity.HomeConfigDateBean
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.http.api.ServerApiService
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.protobuf.TypeCount
import com.heytap.store.util.ThemeInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class ConfigRespository {
    /**
     * The service is resolved on first access, so constructing the repository does no network
     * setup.
     */
    private val api by lazy {
        HTStoreFacade.getInstance().networkProxy.getApiService(
            ServerApiService::class.java
        )
    }

    fun getAdvertisement(): Observable<List<HomeConfigDetailBean>> {
        // zip pairs the single server response with a single database read, so it emits at most
        // one combined list.
        return Observable.zip(
            api.getConfigForCode(CodeConstants.SDK_HOME_INTERSTITIAL),
            Observable.create<List<AnnounceBanners>> {
                it.onNext(
                    DaoManager.getDaoSession(ContextGetterUtils.getApp()).announceBannersDao.loadAll()
                )
                it.onComplete()
            },
            BiFunction<BaseResponseData<List<HomeConfigDateBean>>, List<AnnounceBanners>, List<HomeConfigDetailBean>> { adNet, adDB ->
                return@BiFunction ArrayList<HomeConfigDetailBean>().apply {
                    // When the table is empty, every detail of the first config entry is returned;
                    // for example, an empty table and 3 details give 3 ads.
                    if (adDB.isEmpty()) {
                        if (adNet.code == 200 && adNet.data.isNotEmpty()) {
                            adNet.data[0].details?.let {
                                addAll(it)
                            }
                        }
                    } else if (adNet.code == 200 && adNet.data.isNotEmpty()) {
                        adNet.data[0].details?.let {
                            val curr = it.firstOrNull() ?: return@let
                            if (!hasShownAd(adDB, curr.id.toLong())) add(curr)
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()
        )
    }

    /**
     * Scans the stored rows linearly and returns true on the first equal announce id; null ids
     * never match, and an empty list gives false.
     */
    private fun hasShownAd(
        adDB: List<AnnounceBanners>,
        announceId: Long
    ): Boolean {
        if (adDB.isNotEmpty()) {
            adDB.forEach {
                val id = it.getAnnounceId()
                if (null != id && id == announceId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 插入广告到db
     */
    fun insertAdvertisementDetailIntoDB(bannerDetails: HomeConfigDetailBean) {
        // Reads the table on IO and decides in onNext whether to insert; the work is not returned
        // to the caller and errors are ignored.
        Observable.create<List<AnnounceBanners>> {
            it.onNext(
                DaoManager.getDaoSession(ContextGetterUtils.getApp()).announceBannersDao.loadAll()
            )
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<List<AnnounceBanners>> {
                override fun onNext(t: List<AnnounceBanners>) {
                    val announceBannersDao =
                        DaoManager.getDaoSession(ContextGetterUtils.getApp()).announceBannersDao
                    // With no stored rows the ad is inserted without a duplicate check.
                    if (t.isEmpty()) {
                        announceBannersDao.insert(
                            getAnnounceBanners(bannerDetails)
                        )
                    } else {
                        // A null id inserts nothing; otherwise the row is added only when that
                        // announce id is not already stored.
                        bannerDetails.id?.let {
                            try {
                                if (!hasShownAd(
                                        t,
                                        it.toLong()
                                    )
                                ) {
                                    announceBannersDao.insert(
                                        getAnnounceBanners(bannerDetails)
                                    )
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * Copies id, picture, link, seq and login flag into a new entity, storing the login flag as 1
     * or 0 and both time bounds as 0. If a step throws, the entity keeps whatever fields were set
     * before the failure.
     */
    private fun getAnnounceBanners(bannerDetails: HomeConfigDetailBean): AnnounceBanners {
        return AnnounceBanners().apply {
            try {
                setAnnounceId(bannerDetails.id.toLong())
                setUrl(bannerDetails.pic)
                setLink(bannerDetails.link)
                setSeq(bannerDetails.seq)
                setIsLogin(
                    if (bannerDetails.isLogin) {
                        1
                    } else {
                        0
                    }
                )
                setBeginAt(0);
                setEndAt(0)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Emits null when the code is not 200 or data is empty; otherwise emits the first entry's
     * details, with one default entry when they are empty and at most 8 items.
     */
    fun getHotWords(): Observable<List<HomeConfigDetailBean>?> {
        return api.getConfigForCode(CodeConstants.SDK_HOME_SEARCH_HOTWORD)
            .map<List<HomeConfigDetailBean>?> {
                if (it.code == 200 && it.data.isNotEmpty()) {
                    val list = arrayListOf<HomeConfigDetailBean>()
                    it.data[0].details?.let { details ->
                        list.addAll(details)
                    }
                    //若为空，则带入缺省值“搜一搜”
                    if (list.size == 0) {
                        list.add(HomeConfigDetailBean().apply { title = "搜一搜" })
                    } else if (list.size > 8) {
                        (list.size - 1 downTo 8).forEach { position ->
                            list.removeAt(position)
                        }
                    }
                    list
                } else null
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits the first detail's switchValue, and false in every other case.
     */
    fun getSearchViewSwitch(): Observable<Boolean> {
        return api.getConfigForCode(CodeConstants.SDK_HOME_SEARCH_SWITCH)
            .map {
                if (it.code == 200 && it.data.isNotEmpty()) {
                    it.data[0].details?.let {
                        if (it.isNotEmpty()) {
                            return@map it[0].switchValue
                        }
                    }
                }
                false
            }.subscribeOn(Schedulers.io())
    }


    //获取购物车配置
    fun getCartConfigDetail(): Observable<HomeConfigDateBean?> {
        // Emits the whole first config entry, or null when the response does not qualify.
        return api.getConfigForCode(CodeConstants.SDK_HOME_CARD)
            .map {
                getHomeConfigDataBean(it)
            }
            .subscribeOn(Schedulers.io())
    }

    //获取首页消息条数
    fun getCartMessageCount(): Observable<TypeCount?> {
        val maps = HashMap<String, String>(1)
        maps["label"] = ""
        // The count request is returned unmapped, only moved to the IO scheduler.
        return api.getCartCount()
            .subscribeOn(Schedulers.io())
    }

    fun getThemeConfig(): Observable<ThemeInfo?> {
        return api.getConfigForCode(CodeConstants.SDK_HOME_THEME)
            .map<ThemeInfo?> {
                it.code
                null
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取弹窗菜单配置
     */
    fun getPopupMenu(): Observable<List<HomeConfigDetailBean>?> {
        // Emits the first entry's details, or null when the code is not 200 or the data is null or
        // empty.
        return api.getConfigForCode(CodeConstants.SDK_HOME_MENU)
            .map {
                if (it.code == 200) {
                    val data = it.data
                    if (data != null && data.size > 0) {
                        return@map data[0].details
                    }
                }
                null
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Returns the first element only when the code is 200 and data is non-null and non-empty;
     * otherwise null.
     */
    private fun getHomeConfigDataBean(response: BaseResponseData<List<HomeConfigDateBean>>): HomeConfigDateBean? {
        if (response.code == 200 && response.data != null && response.data.isNotEmpty()) {
           return response.data[0]
        }
        return null
    }
}
