/*
 * Carries one insurance option as plain data, with every field nullable and defaulting to null, so
 * any subset of values can be given and the rest stay null.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class InsuranceInfo(
    val id: Long? = null,
    val fee: Double? = null,//保价价格
    val promotedFee: Double? = null,//加保价格
    val name: String? = null,//保价名称
    val description: String? = null,//描述
    val vipDesc: String? = null,//vip描述
    val ttl: Int? = null,
    val vip: Boolean? = null,
    val url: String? = null,//不可选择的保障详情链接
    //客户端需要的字段
    val totalFee: Double? = null,//用户端自己计算出的总价
    val repelType: String? = null,    //互斥类型，1：用户中心和保险自己可以同时选择，2：用户中心和下级保险只能选择其中一个
    val erpCode: String? = null,
    val shortDesc: String? = null,//保险短描述
    val tagDesc: String? = null,//角标
    val detailUrl: String? = null,//保险详情地址
    val promoteTag: String? = null,//加保标志，0:正常保价,1:加保保价,2:加保自选保价
    val type: String? = null,//保险类型
    val skuId: Long? = null //加保id，当此id=0时说明没选加保，否则说明加保已选
)
