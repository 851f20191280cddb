/*
 * Remembers the fragment pair and scroll position given to the last update call, for the next
 * scroll callback to compare against. The fragments are held weakly, so the record does not keep
 * them alive; once one is collected, its reference reads null.
 */
package com.heytap.store.splash.helper

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * 记录上一次滚动回调的页面与滚动位置，用于判断滚动是否仍在同一对页面中、以及是否越过了阈值。
 */
class ChildScrollRecord {

    private var lastFragmentRef: WeakReference<Fragment>? = null
    private var currentFragmentRef: WeakReference<Fragment>? = null

    /** 上一次回调的滚动位置 */
    var lastScrollY: Int = 0
        private set

    /** 本次与上次回调的前后页面相同 */
    fun isScrollInSameFragments(lastFragment: Fragment?, currentFragment: Fragment?): Boolean =
        lastFragmentRef?.get() === lastFragment && currentFragmentRef?.get() === currentFragment

    fun update(lastFragment: Fragment?, currentFragment: Fragment?, scrollY: Int) {
        lastFragmentRef = WeakReference(lastFragment)
        currentFragmentRef = WeakReference(currentFragment)
        lastScrollY = scrollY
    }
}
