package com.heytap.store.base.widget.banner

/**
 * 轮播控件：即 com.youth.banner 的 Banner（数据类型 T，适配器 BA）。
 */
typealias Banner<T, BA> = com.youth.banner.Banner<T, BA>
