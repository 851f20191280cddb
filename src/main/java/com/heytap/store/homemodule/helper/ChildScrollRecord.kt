package com.heytap.store.homemodule.helper

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * The page inside the home root that scrolled last, and how far.
 */
class ChildScrollRecord {
    private var fragment: WeakReference<Fragment>? = null
    private var lastScrollY = 0

    fun getLastScrollY(): Int = lastScrollY

    fun isLastRecordedFragment(fragment: Fragment): Boolean = this.fragment?.get() === fragment

    fun update(fragment: Fragment, scrollY: Int) {
        this.fragment = WeakReference(fragment)
        lastScrollY = scrollY
    }
}
