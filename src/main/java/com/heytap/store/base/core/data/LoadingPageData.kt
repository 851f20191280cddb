package com.heytap.store.base.core.data

/**
 * 加载页的配置：提示文案、背景色，以及进度圈与圈底的颜色资源 id（-1 为默认）。
 */
data class LoadingPageData(
    var loadingText: String = "",
    var color: Int = -1,
    var textColor: Int = -1,
    var loadingProgressColor: Int = -1,
    var loadingBackgroundColor: Int = -1
)
