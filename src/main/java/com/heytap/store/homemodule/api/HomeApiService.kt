/*
 * Declares the home module's Retrofit endpoints; each method is a GET returning an RxJava
 * Observable of the parsed body, and the ResponseFormat annotation tells the network layer whether
 * to read it as json or pb. Most methods call the config advert path, some with a fixed code and
 * some with a path value the caller supplies, while getLoginText carries no ResponseFormat at all.
 */
package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.HomeFloatingAdData
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.HomeTabResponseData
import com.heytap.store.homemodule.data.Icons
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * getHomeRecommend, getSubItemData and getSubItemTheme build the same URL from their single
 * argument; only the parameter name differs.
 */
interface HomeApiService {

    //根据code获取专题内商品数据
    @GET("/configs/web/advert/{code}")
    @ResponseFormat("json")
    fun getHomeRecommend(@Path("code") code: String): Observable<HomeResponseData>

    //获取tab数据
    @GET("/configs/web/advert/210003")
    @ResponseFormat("json")
    fun getHomeTabs(): Observable<HomeTabResponseData>

    //根据文章id获取文章数据
    @GET("/configs/web/advert/{omsId}")
    @ResponseFormat("json")
    fun getSubItemData(@Path("omsId") omsId: String): Observable<HomeResponseData>

    //根据文id获取专题下的数据
    @GET("/configs/web/advert/{themeId}")
    @ResponseFormat("json")
    fun getSubItemTheme(@Path("themeId") themeId: String): Observable<HomeResponseData>

    //获取主专题
    @GET("/configs/web/advert/210002")
    @ResponseFormat("json")
    fun getHomeRecommendTheme(): Observable<HomeResponseData>

    /**
     * 登录页登录方式广告
     */
    @GET("/configs/v1/icons/{code}")
    fun getLoginText(@Path("code") code: String): Observable<Icons>

    /**
     * 首页底部广告
     */
    @GET("/configs/web/advert/bottom/210009")
    @ResponseFormat("json")
    fun getNormalUserAdData(): Observable<HomeFloatingAdData>

    /**
     * 首页底部广告
     */
    @GET("/configs/web/advert/bottom/210007")
    @ResponseFormat("json")
    fun getUnRegisterUserAdData(): Observable<HomeFloatingAdData>

    /**
     * 首页底部广告
     */
    @GET("/configs/web/advert/bottom/210008")
    @ResponseFormat("json")
    fun getUnLoginUserAdData(): Observable<HomeFloatingAdData>

    /**
     * Unlike getLoginText, which also returns Icons, this call is read as pb and takes no path
     * value.
     */
    @GET("/configs/v1/new-user/010106")
    @ResponseFormat("pb")
    fun getFloatingAdData(): Observable<Icons>
}
