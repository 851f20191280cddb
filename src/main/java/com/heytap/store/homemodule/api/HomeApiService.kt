package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.HomeFloatingAdData
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.HomeTabResponseData
import com.heytap.store.homemodule.data.Icons
import io.reactivex.Observable as l_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

/**
 * getHomeRecommend, getSubItemData and getSubItemTheme share one path template and differ only in
 * which id fills it. The tab, theme and bottom-ad calls use fixed codes.
 */
interface HomeApiService {

    //根据code获取专题内商品数据
    @f_2("/configs/web/advert/{code}")
    @ResponseFormat("json")
    fun getHomeRecommend(@s_2("code") code: String): l_2<HomeResponseData>

    //获取tab数据
    @f_2("/configs/web/advert/210003")
    @ResponseFormat("json")
    fun getHomeTabs(): l_2<HomeTabResponseData>

    //根据文章id获取文章数据
    @f_2("/configs/web/advert/{omsId}")
    @ResponseFormat("json")
    fun getSubItemData(@s_2("omsId") omsId: String): l_2<HomeResponseData>

    //根据文id获取专题下的数据
    @f_2("/configs/web/advert/{themeId}")
    @ResponseFormat("json")
    fun getSubItemTheme(@s_2("themeId") themeId: String): l_2<HomeResponseData>

    //获取主专题
    @f_2("/configs/web/advert/210002")
    @ResponseFormat("json")
    fun getHomeRecommendTheme(): l_2<HomeResponseData>

    /**
     * 登录页登录方式广告
     */
    @f_2("/configs/v1/icons/{code}")
    fun getLoginText(@s_2("code") code: String): l_2<Icons>

    /**
     * 首页底部广告
     */
    @f_2("/configs/web/advert/bottom/210009")
    @ResponseFormat("json")
    fun getNormalUserAdData(): l_2<HomeFloatingAdData>

    /**
     * 首页底部广告
     */
    @f_2("/configs/web/advert/bottom/210007")
    @ResponseFormat("json")
    fun getUnRegisterUserAdData(): l_2<HomeFloatingAdData>

    /**
     * 首页底部广告
     */
    @f_2("/configs/web/advert/bottom/210008")
    @ResponseFormat("json")
    fun getUnLoginUserAdData(): l_2<HomeFloatingAdData>

    /**
     * This call expects the "pb" format, unlike the json advert calls above. getLoginText sets no
     * ResponseFormat at all.
     */
    @f_2("/configs/v1/new-user/010106")
    @ResponseFormat("pb")
    fun getFloatingAdData(): l_2<Icons>
}
