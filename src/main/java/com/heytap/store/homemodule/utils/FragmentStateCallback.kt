/*
 * Declares the values a fragment's host answers about pull-down refresh, tab layout visibility and
 * height, top padding and parent fragment.
 */
package com.heytap.store.homemodule.utils

import androidx.fragment.app.Fragment

/**
 * Of its six members, only changeTabVisible takes an argument and returns nothing; the rest take
 * no arguments and return values.
 */
interface FragmentStateCallback {
    /**
     * 是否禁止下拉刷新
     */
    fun isDisablePullDownRefresh(): Boolean

    /**
     * tabLayout是否显示
     */
    fun isTabVisible(): Boolean

    /**
     * 根据滚动距离改变tabLayout的显示状态
     */
    fun changeTabVisible(scrollY: Float)

    /**
     * tabLayout高度
     */
    fun getTabLayoutHeight(): Float

    /**
     * 顶部padding
     */
    fun getTopPadding(): Float

    /**
     * fragment的父fragment
     */
    fun getParentFragment(): Fragment?
}
