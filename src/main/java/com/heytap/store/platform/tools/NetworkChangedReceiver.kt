/*
 * A single shared receiver that fans connectivity broadcasts out to a set of listeners. Adding the
 * first listener registers the receiver with the Application, and removing the last one
 * unregisters it. The registered flag and the listener set are guarded by the same lock, so the
 * platform registration always matches whether the set is empty. Each broadcast becomes a
 * SimpleNetworkInfo, and each listener then gets either onConnected or onDisconnected.
 */
package com.heytap.store.platform.tools

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * 网络变化广播：第一个监听器注册时注册广播，最后一个注销时注销广播。
 */
class NetworkChangedReceiver private constructor() : BroadcastReceiver() {

    /**
     * A LinkedHashSet keeps listeners in registration order and ignores a second add of the same
     * listener.
     */
    private val listeners = LinkedHashSet<OnNetworkStatusChangedListener>()
    private var registered = false

    fun isRegistered(listener: OnNetworkStatusChangedListener): Boolean = synchronized(listeners) {
        listeners.contains(listener)
    }

    fun registerListener(listener: OnNetworkStatusChangedListener) {
        synchronized(listeners) {
            listeners.add(listener)
            if (!registered) {
                ContextGetterUtils.getApp().registerReceiver(
                    this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
                registered = true
            }
        }
    }

    fun unregisterListener(listener: OnNetworkStatusChangedListener) {
        synchronized(listeners) {
            listeners.remove(listener)
            if (listeners.isEmpty() && registered) {
                ContextGetterUtils.getApp().unregisterReceiver(this)
                registered = false
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION != intent.action) return
        val info = NetworkUtils.simplizeNetworkInfo(context, NetworkUtils.getActiveNetworkInfo())
        // Listeners are called on a snapshot taken under the lock and run outside it, so a
        // callback may register or unregister listeners without blocking or causing
        // concurrent-modification errors.
        val copy = synchronized(listeners) { listeners.toList() }
        for (listener in copy) {
            // A null info counts as disconnected.
            if (info != null && info.isConnected) listener.onConnected(info) else listener.onDisconnected()
        }
    }

    companion object {
        private val INSTANCE by lazy { NetworkChangedReceiver() }

        @JvmStatic
        fun get(): NetworkChangedReceiver = INSTANCE
    }
}
