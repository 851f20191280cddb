/*
 * Retrofit endpoints for store data: cart and coupon counts, screen banners and advert configs
 * looked up by code, and an icon set. Every method declares "pb" as its ResponseFormat except
 * getConfigForCode, which uses "json" and wraps a list of HomeConfigDateBean in BaseResponseData.
 */
package com.heytap.store.http.api;

import com.heytap.network.http.ResponseFormat;
import com.heytap.store.entity.BaseResponseData;
import com.heytap.store.entity.HomeConfigDateBean;
import com.heytap.store.protobuf.Banners;
import com.heytap.store.protobuf.Icons;
import com.heytap.store.protobuf.TypeCount;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ServerApiService {

    @ResponseFormat("pb")
    @GET("/orders/v1/cart/getCount")
    Observable<TypeCount> getCartCount();

    /**
     * Each map entry becomes one query parameter, so an empty map sends the request with no query
     * string.
     */
    @ResponseFormat("pb")
    @GET("/users/v1/coupons/count")
    Observable<TypeCount> getCoupons(@QueryMap Map<String, String> params);

    /**
     * The code argument is substituted into the {code} path segment; getConfigForCode works the
     * same way.
     */
    @ResponseFormat("pb")
    @GET("/configs/v1/screens/{code}")
    Observable<Banners> getAnnounce(@Path("code") String code);

    @ResponseFormat("json")
    @GET("/configs/web/advert/{code}")
    Observable<BaseResponseData<List<HomeConfigDateBean>>> getConfigForCode(@Path("code") String code);

    /**
     * 获取图标 010006
     */
    @ResponseFormat("pb")
    @GET("/configs/v1/icons/010006")
    Observable<Icons> getTrending();
}
