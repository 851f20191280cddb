/*
 * Retrofit interface declaring the product-detail page's remote calls, each returning an RxJava
 * Observable of a typed response object. By path, the calls cover goods detail and credits,
 * comments, marketing and add-on buys, the cart, trade-in, shop lists, configuration switches and
 * advert slots, and logistics. The ResponseFormat annotation tags most calls as "json" or "pb",
 * while some carry no such tag. Paths and fixed query values are literal in the annotations, so
 * the method parameters are the only inputs that vary between requests.
 */
package com.heytap.store.product.productdetail.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.product.businessbase.data.newdata.CalSuits
import com.heytap.store.product.businessbase.data.newdata.ProductDetailResponseData
import com.heytap.store.product.businessbase.data.pb.JsdShopDetailForm
import com.heytap.store.product.businessbase.data.pb.OrderCartInsertForm
import com.heytap.store.product.businessbase.data.pb.PreInsertCart
import com.heytap.store.product.businessbase.data.pb.Products
import com.heytap.store.product.businessbase.data.pb.RankDetail
import com.heytap.store.product.businessbase.data.pb.SkuLive
import com.heytap.store.product.businessbase.data.pb.TradeInCard
import com.heytap.store.product.businessbase.data.pb.TypeCount
import com.heytap.store.product.businessbase.data.pb.WechatCodeForm
import com.heytap.store.product.productdetail.data.AccurateGoodsCommentsResponse
import com.heytap.store.product.productdetail.data.AddBuyRecommends
import com.heytap.store.product.productdetail.data.CartUpdateResponse
import com.heytap.store.product.productdetail.data.CommentStatResponse
import com.heytap.store.product.productdetail.data.ConfigSwitchBean
import com.heytap.store.product.productdetail.data.ProductDetailNavResponse
import com.heytap.store.product.productdetail.data.ProductDetailRecommendReBateResponse
import com.heytap.store.product.productdetail.data.RSA
import com.heytap.store.product.productdetail.data.SearchForDimWords
import com.heytap.store.product.productdetail.data.SkuExceptedDeliveryBean
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * @description: 商品详情接口
 */
interface ProductDetailApi {

    /**
     * 商品详情、商品配件和商品推荐
     */
    @GET("/goods-detail/v4/info/sku")
    fun getGoodsInfo(
        @Query("skuId") skuId: String,
        @Query("secKillRoundId") secKillRoundId: String,
        @Query("cfId") cfId:String
    ): Observable<ProductDetailResponseData>

    /**
     * 商品详情、商品配件和商品推荐
     */
    @GET("/goods-detail/v4/info/sku")
    fun getGoodsInfo(
        @QueryMap map: HashMap<String, String>
    ): Observable<ProductDetailResponseData>

    /**
     * 商品详情、商品配件和商品推荐
     */
    @GET("/goods-detail/v4/credits/sku")
    fun getCreditInfo(
        @Query("skuId") skuId: String,
        @Query("jfId") jfId: String
    ): Observable<ProductDetailResponseData>

    @ResponseFormat("json")
    @GET("/comment/getCommentsStat")
    fun getGoodsCommentTags(@Query("goodsSpuId") goodsSpuId: Long?): Observable<CommentStatResponse>

    /**
     * Same nullable-id rule as getGoodsCommentTags: a null goodsSpuId omits the parameter,
     * otherwise the Long is written with toString, e.g. 12345 becomes goodsSpuId=12345.
     */
    @ResponseFormat("json")
    @GET("/comment/getAccurateComments")
    fun getAccurateComments(@Query("goodsSpuId") goodsSpuId: Long?): Observable<AccurateGoodsCommentsResponse>


    /**
     * 获取商品推荐优惠
     */
    @ResponseFormat("json")
    @GET("/marketing/recommendRebate/queryShareInfo")
    fun getRecommendRebate(@Query("skuId") skuId: String): Observable<ProductDetailRecommendReBateResponse>

    /**
     * 获取商品加购弹框推荐商品
     */
    @ResponseFormat("json")
    @GET("/goods/web/goodsAddPrice/getGoodsFloat")
    fun getAddBuyDialogRecommend(@Query("goodsSkuId") skuId: String?): Observable<AddBuyRecommends>

    /**
     * 将商品加入购物车
     */
    @ResponseFormat("json")
    @FormUrlEncoded
    @POST("orders/web/cart/v1/update")
    fun upDateCartAddBuy(
        @Field("quantity") quantity: Int?,
        @Field("id") cartId: String,
        @Field("packageJson") packageJson: String
    ): Observable<CartUpdateResponse>

    /**
     * 获取骑天合成当前信息
     * skuId 当前浏览的主商品SkuId
     */
    @GET("/goods/app/tradeIn/getOldSkuInfo")
    @ResponseFormat("pb")
    fun getOldSkuInfo(
        @Query("modelCode") modelCode: String,
        @Query("skuId") skuId: String,
        @Query("secKillRoundId") secKillRoundId: String?,
        @Query("cfId") cfId: String?
    ): Observable<TradeInCard>

    /**
     * GET that closes the trade-in card for the given SKU; the reply is parsed as an
     * OrderCartInsertForm, not as the TradeInCard type that getOldSkuInfo returns.
     */
    @GET("/goods/app/tradeIn/closeTradeInCard")
    @ResponseFormat("pb")
    fun closeTradeInCard(@Query("skuId") skuId: String): Observable<OrderCartInsertForm>

    /**
     * Form-encoded POST whose body fields come entirely from the map, so the caller chooses the
     * field names; each entry is written as key=value in the form body.
     */
    @FormUrlEncoded
    @POST("/orders/app/tradeIn/preInsertCart")
    @ResponseFormat("pb")
    fun evaluationInsert(@FieldMap map: Map<String, String?>): Observable<PreInsertCart>

    /**
     * Query parameters come entirely from the map; each entry is appended to the URL as key=value,
     * so the caller must supply the names this endpoint expects.
     */
    @ResponseFormat("pb")
    @GET("/goods/v1/info/getJsdShopDetailList")
    fun getJsdShopDetailList(@QueryMap map: Map<String, String?>): Observable<JsdShopDetailForm>

    /**
     * Unlike its neighbours, this call carries no ResponseFormat tag; it returns a
     * SearchForDimWords object for the given SKU id.
     */
    @GET("/goods/web/info/search/searchForDimWords")
    fun getSearchForDimWords(@Query("skuId") skuId: String): Observable<SearchForDimWords>

    /**
     * 获取小程序推送二维码详情
     */
    @ResponseFormat("pb")
    @GET("/configs/v1/wechat-program/qr-code")
    fun getPosterQrCode(
        @Query("path") path: String,
        @Query("scene") scene: String
    ): Observable<WechatCodeForm>

    /**
     * 获取商品详情排行榜信息
     */
    @ResponseFormat("pb")
    @GET("/goods/v1/ranking/goodsDetail")
    fun getRankingDetail(
        @Query("skuId") skuId: String,
        @Query("spuId") spuId: String
    ): Observable<RankDetail>

    /**
     * 请求售卖贴广位
     * spuId 当前商品指定机型spuId
     */
    @ResponseFormat("pb")
    @GET("/goods/v1/products/010026")
    fun getProductAd(
        @Query("spuId") spuId: String
    ): Observable<Products>

    /**
     * 请求新售卖贴广位
     * spuId 当前商品指定机型spuId
     */
    @ResponseFormat("pb")
    @GET("/goods/v1/products/010028")
    fun getProductNewAd(
        @Query("spuId") spuId: String
    ): Observable<Products>

    /**
     * Like the cart-update path, this one has no leading slash, so Retrofit resolves it against
     * the base URL's path, whereas slash-led paths are resolved from the host root.
     */
    @ResponseFormat("pb")
    @GET("live/app/lives/isSkuLiving")
    fun getSkuLiving(
        @Query("skuId") skuId: String
    ): Observable<SkuLive>

    /**
     * The cart count is requested with the caller's token sent in the constToken header, the same
     * header name that the coupon claim in ProductCouponApi uses.
     */
    @ResponseFormat("pb")
    @GET("/orders/v1/cart/getCount")
    fun getCartCount(@Header("constToken") token: String): Observable<TypeCount>

    /**
     * 获取RSA密钥配置
     */
    @POST("/configs/web/switches/list?codes=oppostore_rsa_key")
    fun getRsa(): Observable<RSA>

    /**
     * 获取是否支持搜索
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/600212")
    fun getSearchSwitch(): Observable<ConfigSwitchBean>

    /**
     * 获取主商品详情页画廊灯笼广告
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/lantern/240013")
    fun getGalleryPendant(
        @Query("skuId") skuId: String,
        @Query("secKillRoundId") secKillRoundId: String?,
        @Query("cfId") cfId: String?,
        @Query("jfId") jfId: String?
    ): Observable<ProductDetailNavResponse>

    /**
     * 获取主商品详情页画廊参数对比入口
     */
    @ResponseFormat("json")
    @GET("/configs/web/advert/lantern/240010")
    fun getParamsComparison(
        @Query("skuId") skuId: String,
        @Query("secKillRoundId") secKillRoundId: String?,
        @Query("cfId") cfId: String?,
        @Query("jfId") jfId: String?
    ): Observable<ProductDetailNavResponse>

    /**
     * 获取主商品详情页最佳搭配
     */
    @POST("/goods-detail/web/info/suits/cal/v2")
    fun getSuitsCal(
        @Query("mainSkuId") mainSkuId: String,
        @Query("queryStock") queryStock: Boolean?,
        @Query("suitsId") suitsId: String,
        @Query("suitsGoodsSkuList") suitsGoodsSkuList: String
    ): Observable<CalSuits>

    /**
     * POST with no declared body: the encryption flag and value go as headers and the map entries
     * become query parameters, so every input travels in the URL or the headers.
     */
    @POST("/ods-logistics/except/delivery/goods")
    fun getDelivery(
        @Header("is_encryption") is_encryption: Boolean,
        @Header("encryption") encryption: String,
        @QueryMap map: HashMap<String, String>?
    ): Observable<SkuExceptedDeliveryBean>
}
