/*
 * Mutable holder for one product card's display data: ids, title, image, link, price strings,
 * labels, layout flags and category codes, each with a default so a new instance is usable before
 * any field is set. Beyond the inherited clone it has no behaviour; other code fills and reads the
 * fields.
 */
package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep
import com.heytap.store.product.businessbase.const_.CategoryItemRoundType
import com.heytap.store.product.businessbase.data.newdata.PriceInfo

/**
 * @ClassName ProductInfoBean
 * @Description 通用商品Bean，只做数据设置
 **/
@Keep
class ProductInfoBean : Cloneable {
    /**
     * -1 marks an unset id here, while spuId and skuId start at 0.
     */
    var id: Long = -1L// 商品id
    var spuId: Long = 0L//无码状态下商品id
    var skuId: Long = 0L//无码状态下skuid
    var title: String = "" // 商品标题
    var picUrl: String = ""//头图
    var link: String = ""//跳转链接
    var marketPrice: String = ""//原价
    var pricePrefix: String = ""//价格前缀
    var priceSuffix: String = ""//价格后缀
    var priceStr: String = ""//显示价格
    var originalPriceStr: String = ""//显示原价

    var labels: List<ProductLabelsBean>? = null//标签列表
    var cardType: Int = -1//样式
    var heytapInfo: String = ""
    var priceInfo: PriceInfo? = null
    var moduleName: String = ""
    var nameLabel: String = ""//自定义名称标签
    var roundType: CategoryItemRoundType = CategoryItemRoundType.ROUND_TRANSPARENT//页面item背景样式-默认透明
    var type: Int = -1// 商品类型
    var isNeedHeyTapLayout: Boolean = false//判断是否显示和会员价 一元购
    var isNeedDiscountLayout: Boolean = false//判断是否显示以旧换新
    var isNeedExtendLayout: Boolean = false//判断是否显示第三方爆料信息
    var placeholderLabel: PlaceholderLabel? = null//判断是否显示占位
    var needLogin: Boolean = false//判断是否登录
    var hasTopMargin: Boolean = false//顶部留白
    var hasBottomMargin: Boolean = false//底部留白
    var secondTitle: String = ""
    var thirdTitle: String = ""
    var imageLabel: String = ""
    var firstCategoryCode: String = ""
    var secondCategoryCode: String = ""
    var thirdCategoryCode: String = ""
    var isNotLike: Boolean = false //不喜欢
    var isOneCardFirst = false//卡片第一个显示头部
    var activityList: List<GoodsActivityBean>? = null //商品上关联的活动
    var subPosition: Int = 0  //活动列表点击多个商品的下标，默认位置为0
    var extendList: List<String>? = null

    /**
     * Object.clone makes a shallow copy: labels, priceInfo, activityList, extendList and
     * productInfoBean stay shared with the original, so changing their contents through either
     * object affects both. The result is typed Any and must be cast back.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Nested products of this same type; a clone shares this list with its source.
     */
    var productInfoBean: List<ProductInfoBean>? = null
}
