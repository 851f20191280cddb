/*
 * Groups one insurance category with its second-level InsuranceInfo options in detail.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * All fields default to null, and detail may be null or empty.
 */
@Keep
data class InsuranceServiceForm(
    val name: String? = null,//保险主title
    val type: String? = null,//保险类型：1碎屏险；2保价险
    val promoteInfo: String? = null,//自选险副标题或加保灰色描述
    val detail: List<InsuranceInfo>? = null,//二级保险列表
    val appUrl: String? = null,//app端链接
    val webUrl: String? = null,//h5链接
    val icon: String? = null //icon，动画效果有加载失败的情况时，显示icon
)
