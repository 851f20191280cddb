package com.heytap.store.base.widget.banner.listener

/**
 * 轮播条目点击：即 com.youth.banner 的 OnBannerListener。
 */
typealias OnBannerListener<T> = com.youth.banner.listener.OnBannerListener<T>
