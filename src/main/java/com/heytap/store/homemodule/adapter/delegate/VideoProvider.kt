package com.heytap.store.homemodule.adapter.delegate

/**
 * A home holder that plays video; VideoControlDelegate starts and stops it with the page.
 */
interface VideoProvider {
    fun getControlDelegate()
    fun startPlay()
    fun stopPlay()
    fun destroy()
}
