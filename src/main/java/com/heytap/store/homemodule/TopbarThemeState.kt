package com.heytap.store.homemodule

import androidx.fragment.app.Fragment

/**
 * A host (the home root fragment or an activity) whose top bar follows the scroll and theme of
 * the home pages inside it.
 */
interface TopbarThemeState {
    fun onChildScrollVertically(fragment: Fragment, scrollY: Int, isScrolling: Boolean)
    fun canScrollChangeAppbarAlpha(): Boolean
    fun changeTabVisible(progress: Float)
    fun changeRootTabColorArray(colors: Array<String>)
}
