/*
 * Counts calls and lets one through after count refused calls, then starts counting again.
 */
package com.platform.usercenter.vip.ui.home.observer

/**
 * @Description 定位权限请求保护：计数达到 count 后返回 true 并重置计数
 */
internal class LocationPermissionRequestProtection(private val count: Int) {
    private var check = 0
    /**
     * With count 2 the calls return false, false, true, then false again; with count 0 every call
     * returns true.
     */
    fun check(): Boolean {
        return if (check >= count) {
            check = 0
            true
        } else {
            check++
            false
        }
    }
}
