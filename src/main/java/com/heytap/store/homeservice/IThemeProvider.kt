/*
 * Lets a screen say whether to use light icons; the default is false.
 */
package com.heytap.store.homeservice

interface IThemeProvider {
    /**
     * 统一色彩主题回调，通知切换图标深色主题
     */
    fun useLightIcon(): Boolean = false
}
