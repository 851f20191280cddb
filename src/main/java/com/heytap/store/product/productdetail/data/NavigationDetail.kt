/*
 * Describes one banner entry and chooses which picture URL it shows.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

import com.heytap.store.platform.tools.ContextGetterUtils


@Keep
data class NavigationDetail (
    var darkPic : String?,//横幅广告图 暗模式
    var link : String? ,//跳转链接
    var login : Boolean? ,//是否需要登录
    var pic : String? ,//横幅广告图
    var subTitle : String?,//描述
    var title : String?//标题
){
    fun getUrl() : String {
        // When r2.a_2.a is true for the app, darkPic is used, falling back to pic; otherwise only
        // pic is used, and the result is empty if neither is set.
        return if(r2.a_2.a(ContextGetterUtils.getApp())) darkPic ?: pic ?: "" else pic ?: ""
    }
}
