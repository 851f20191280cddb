/*
 * Holds one price tag's data as nullable values: prices as strings, member credit amounts as
 * integers, a start and end time as longs, plus nested detail, price expression and bottom tip
 * objects. It has no logic, so callers must handle null for every field.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PriceTagFormLocal(
    val themeUrl: String? = null,
    val themeType: String? = null,
    val price: String? = null,      //当前价格
    val originalPrice: String? = null,      //划线价
    val marketPrice: String? = null,
    val prefix: String? = null,     //主标题前缀，比如：￥
    val suffix: String? = null,
    val desc: String? = null,       //副标题描述，比如：限时优惠，立减150
    val currencyTag: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val buyPrice: String? = null,   //购买后到手价
    val actionDesc: String? = null,
    val actionLink: String? = null,
    val extraInfo: String? = null,
    val extraType: String? = null,
    val detailInfo: PriceTagDetailInfo? = null,
    val themeSmallUrl: String? = null,
    val creditsPriceType: Int? = null,      //会员折扣价格类型
    val credits: Int? = null,       //会员折扣  办会员后的当前价
    val originalCredits: Int? = null,   //会员折扣  原始价（没办会员的价格）
    val disCount: String? = null,
    val creditsDesc: String? = null,
    val newThemeUrl: String? = null,
    val newFieldUrl: String? = null,
    val priceExpression: PriceExpression? = null,   //价格表达式
    val leftTopDesc: String? = null,
    val received: Boolean? = null,
    val bottomTips: PromotionBottomTips? = null     //底部提示
)
