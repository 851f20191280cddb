/*
 * Mutable holder whose fields all start null or false, so any setting the page leaves out keeps
 * the title bar's default.
 */
package com.oppo.store.web.bean

/**
 * H5 页面对原生标题栏的设置：标题、右上角按钮、Tab、背景与渐变等。
 */
class ClientTitleBean {
    var title: String? = null
    var shareId: String? = null
    /** 标题栏中间的 Tab，多个以 "/" 分隔 */
    var tabContent: String? = null
    var rightIconText: String? = null
    var rightIconUrl: String? = null
    var backgroundImage: String? = null
    var backgroundColor: String? = null
    var isNeedBackIcon: Boolean = false
    var isNeedRightIcon: Boolean = false
    /** 标题栏随页面滚动由透明渐变为不透明 */
    var isGradientNav: Boolean = false
    /** 页面中有小窗视频 */
    var isHasWindowVideo: Boolean = false
}
