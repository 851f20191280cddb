/*
 * A receiver registered at runtime: reg registers it on a context for the two actions named in its
 * companion, and unReg removes it. onReceive turns each action into the matching notify call on
 * OStoreUserCenterProxy and ignores any other action, or a null one.
 */
package com.heytap.store.usercenter.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.heytap.store.usercenter.OStoreUserCenterProxy

/**
 * 接收登录、退出登录的广播，转给 OStoreUserCenterProxy 通知各监听者。
 */
class LoginStateChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            ACTION_LOGIN -> OStoreUserCenterProxy.getInstance().notifyLogin()
            ACTION_LOGOUT -> OStoreUserCenterProxy.getInstance().notifyLoginOut()
        }
    }

    fun reg(context: Context) {
        val filter = IntentFilter().apply {
            addAction(ACTION_LOGIN)
            addAction(ACTION_LOGOUT)
        }
        context.registerReceiver(this, filter)
    }

    fun unReg(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (ignore: IllegalArgumentException) {
        }
    }

    companion object {
        const val ACTION_LOGIN = "com.heytap.store.action.LOGIN"
        const val ACTION_LOGOUT = "com.heytap.store.action.LOGOUT"
    }
}
