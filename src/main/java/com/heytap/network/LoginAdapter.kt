package com.heytap.network

/**
 * customer login adapter
 *
 */
interface LoginAdapter {
    /**
     * check login status
     *
     * @param response response data
     */
    fun checkLogin(response: Any?)
}
