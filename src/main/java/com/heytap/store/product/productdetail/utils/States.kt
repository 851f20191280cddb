/*
 * Builds state-set arrays for state lists; a negated attribute id means the state must be absent.
 */
package com.heytap.store.product.productdetail.utils

/**
 * 生成控件状态的工具类
 */
object States {

    /**
     * Each call returns a new array.
     */
    fun pressed() = intArrayOf(android.R.attr.state_pressed)

    fun notPressed() = intArrayOf(-android.R.attr.state_pressed)

    fun checked() = intArrayOf(android.R.attr.state_checked)

    fun unchecked() = intArrayOf(-android.R.attr.state_checked)

    fun enabled() = intArrayOf(android.R.attr.state_enabled)

    fun disabled() = intArrayOf(-android.R.attr.state_enabled)

    fun selected() = intArrayOf(android.R.attr.state_selected)

    fun notSelected() = intArrayOf(-android.R.attr.state_selected)
}
