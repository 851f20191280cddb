/*
 * Commits add or replace transactions that use the fragment's class name as its tag and,
 * optionally, as its back-stack entry name, so the fragment can later be found by class name.
 */
package com.heytap.store.platform.tools

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment 事务工具
 */
object FragmentUtils {

    @JvmStatic
    @JvmOverloads
    fun add(fm: FragmentManager, fragment: Fragment, @IdRes containerId: Int, addToBackStack: Boolean = false) {
        val transaction = fm.beginTransaction().add(containerId, fragment, fragment.javaClass.name)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        // commitAllowingStateLoss does not throw after the host has saved its state, but the
        // change can be lost if the host is later restored.
        transaction.commitAllowingStateLoss()
    }

    @JvmStatic
    @JvmOverloads
    fun replace(fm: FragmentManager, fragment: Fragment, @IdRes containerId: Int, addToBackStack: Boolean = false) {
        val transaction = fm.beginTransaction().replace(containerId, fragment, fragment.javaClass.name)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commitAllowingStateLoss()
    }
}
