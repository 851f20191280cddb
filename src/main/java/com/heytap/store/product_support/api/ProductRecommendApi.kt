package com.heytap.store.product_support.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.product_support.data.protobuf.Products
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The recommend service.
 */
interface ProductRecommendApi {

    /** A page of recommended products for a show area and code. */
    @GET("/goods/v1/recommend/products")
    @ResponseFormat("pb")
    fun getRecommendProducts(
        @Query("showArea") showArea: String,
        @Query("code") code: String,
        @Query("recommendSwitch") recommendSwitch: String,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("skuId") skuId: String?,
        @Query("sourceType") sourceType: String?,
        @Query("moduleName") moduleName: String?,
        @Query("moduleCode") moduleCode: String?,
        @Query("ssoid") ssoid: String,
        @Query("ip") ip: String,
        @Query("identityDistinct") identityDistinct: String?,
        @Query("labelSwitch") labelSwitch: String?,
        @Query("pageIdNeedCount") pageIdNeedCount: Boolean
    ): Observable<Products>

    /** The products related to a product detail page. */
    @GET("/goods/v1/recommend/related")
    @ResponseFormat("pb")
    fun getNewRecommendProductsData(
        @Query("skuId") skuId: String,
        @Query("code") code: String,
        @Query("moduleName") moduleName: String,
        @Query("ip") ip: String,
        @Query("ssoid") ssoid: String,
        @Query("sectionId") sectionId: String,
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String
    ): Observable<Products>
}
