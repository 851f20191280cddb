package com.heytap.store.config

/**
 * 商城 SDK 首页的参数名。
 */
object Constants {
    /** 是否显示返回箭头 */
    const val ISNEED_BACKARROW = "isneed_backarrow"
    /** 是否显示顶部 ActionBar */
    const val ISNEED_ACTIONBAR = "isNeedActionBar"
    /** 首页底部留白（像素） */
    const val BOTTOM_PADDING = "bottom_padding"
}
