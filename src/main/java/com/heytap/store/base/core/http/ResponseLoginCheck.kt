/*
 * Login adapter that raises a pending-login flag when a response's "meta" field, read by
 * reflection, contains "403"; isNeedToLogin reads and clears it.
 */
package com.heytap.store.base.core.http

import com.heytap.network.LoginAdapter
import com.heytap.store.platform.tools.ReflectUtil

object ResponseLoginCheck : LoginAdapter {

    private const val CODE = "403"

    var needToLogin = false

    /**
     * Returns the pending login flag and clears it.
     */
    fun isNeedToLogin(): Boolean {
        val current = needToLogin
        needToLogin = false
        return current
    }

    /**
     * A null object or missing or empty meta leaves the flag untouched, so an earlier true
     * survives; matching is by substring, so "4031" also sets it.
     */
    fun needToLogin(`object`: Any?) {
        var isNeedLogin =
            ReflectUtil.getFieldValue(`object`, "meta")?.toString().takeIf { !it.isNullOrEmpty() }
                ?.let {
                    it.contains(CODE)
                } ?: false
        if (isNeedLogin) {
            this.needToLogin = true
        }
    }

    override fun checkLogin(body: Any?) {
        needToLogin(body)
    }
}
