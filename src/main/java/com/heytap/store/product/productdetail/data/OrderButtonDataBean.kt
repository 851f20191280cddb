/*
 * Carries the buttons and purchase flags for one order entry point; every field has a default, so
 * an instance can start empty and be filled later.
 */
package com.heytap.store.product.productdetail.data

import com.heytap.store.product.businessbase.data.newdata.ButtonBean

data class OrderButtonDataBean(
    //积分兑换链接
    var getCreditsLink: String? = null,//积分兑换连接
    //是否显示加价购商品推荐
    var showAddBuyRecommend: Boolean = false,
    //当前商品营销信息
    var promotionType: String = "",
    //sub_button
    var subButton: ButtonBean? = null,
    //main_button
    var mainButton: ButtonBean? = null,
    //激光版按钮信息
    var laserButton: ButtonBean? = null
)
