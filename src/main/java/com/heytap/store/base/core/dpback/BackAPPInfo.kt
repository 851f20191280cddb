/*
 * Mutable holder that getBackAPPInfo fills from deep-link parameters. The defaults (text style,
 * return path 1, allowed to show) remain for anything a caller leaves unset.
 */
package com.heytap.store.base.core.dpback

import android.graphics.drawable.Drawable

/**
 * 外部应用拉起商城时带来的"返回来源应用"按钮信息。
 */
class BackAPPInfo {
    /** 0 图片（backPic），1 文字（showContent），2 来源应用图标（applicationIcon） */
    var showStyle: Int = 1
    var showContent: String? = null
    var backPic: String? = null
    var applicationIcon: Drawable? = null
    /** 0 打开 backUrl，1 商城退到后台，2 按包名拉起来源应用 */
    var returnPathType: Int = 1
    var backUrl: String? = null
    var backPackage: String? = null
    /** 上报用：按钮内容与样式 */
    var backViewContent: String? = null
    var backViewStyle: String? = null
    var isAllowToShow: Boolean = true
}
