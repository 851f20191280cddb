/*
 * Two callbacks: onLoginSuccess for a login and onLogout for a logout.
 */
package com.heytap.store.usercenter

/**
 * 登录状态变化的监听。
 */
interface LoginStateChangeListener {
    fun onLoginSuccess()
    fun onLogout()
}
