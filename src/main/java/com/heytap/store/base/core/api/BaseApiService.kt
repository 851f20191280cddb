/*
 * Declares the Retrofit endpoints for app switches, config switches, the cart icon link and the
 * "please stay" pop-up, each returning an RxJava Observable the caller must subscribe to. The
 * protobuf-typed results are tagged with ResponseFormat "pb" and the others with "json". The
 * companion supplies the base host from UrlConfig.ENV.
 */
package com.heytap.store.base.core.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.base.core.data.PleaseStayInfo
import com.heytap.store.protobuf.AppSwitchForm
import com.heytap.store.protobuf.Icons
import com.heytap.store.protobuf.Switches
import com.heytap.store.base.core.state.UrlConfig

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BaseApiService {

    @GET("/configs/v1/appSwitch")
    @ResponseFormat(value = "pb")
    fun getAppSwitch(): Observable<AppSwitchForm>

    /**
     * The switch codes are fixed in the path, so fetching another switch means editing this URL.
     */
    @GET("/configs/v1/switches/list?codes=oppostore_host,oppostore_api_host,oppo_package_sign,oppostore_api_sign_h,Product_Comment,Publish_Comment,community_detail_new,article_preview,live_more_live_list,recommend_rebate_sha")
    @ResponseFormat(value = "pb")
    fun getAppConfig(): Observable<Switches>

    //获取跳转购物车url
    @GET("/configs/v1/icons/010010")
    @ResponseFormat(value = "pb")
    fun getCartPageLink(): Observable<Icons>

    /**
     * The value is sent as a query parameter, not a body, and the result is typed Any, so callers
     * get no parsed payload.
     */
    @POST("/marketing/web/pleaseStayPopUps")
    @ResponseFormat("json")
    fun addPleaseStay(@Query("pleaseStay") pleaseStay: String): Observable<Any>

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("/marketing/web/pleaseStayPopUps")
    @ResponseFormat("json")
    fun getPleaseStayInfo(@QueryMap map: HashMap<String, String>): Observable<PleaseStayInfo>

    companion object {
        // Read once when the companion initializes, so later changes to UrlConfig.ENV are not
        // reflected here.
        val HOST_URL: String = UrlConfig.ENV.serverApiHost
    }

}
