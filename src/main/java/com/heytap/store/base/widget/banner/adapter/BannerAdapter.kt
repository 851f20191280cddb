package com.heytap.store.base.widget.banner.adapter

/**
 * 轮播适配器：即 com.youth.banner 的 BannerAdapter。
 */
typealias BannerAdapter<T, VH> = com.youth.banner.adapter.BannerAdapter<T, VH>
