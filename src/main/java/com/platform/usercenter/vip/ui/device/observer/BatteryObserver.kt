/*
 * Keeps the remaining-use-time figure in DeviceViewModel current while the fragment is alive. When
 * the fragment reaches onCreate, it registers a receiver for battery-changed broadcasts and binds
 * a remote battery service. The service's binder is kept in deviceViewModel.batteryRemoteClient
 * and cleared on disconnect. A broadcast triggers getLeftUseTime only when its charging status
 * differs from the last one seen. onDestroy undoes both the registration and the binding.
 */
package com.platform.usercenter.vip.ui.device.observer

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.BatteryManager
import android.os.IBinder

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.oplus.remote.policy.IRemoteClientInterface
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel

/**
 * 电池剩余续航观察器
 */
class BatteryObserver(val fragment: Fragment, val deviceViewModel: DeviceViewModel) : DefaultLifecycleObserver {

    init {
        // Registering at construction means callers need no extra wiring, and the lifecycle
        // replays onCreate if the fragment is already past it.
        fragment.lifecycle.addObserver(this)
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            deviceViewModel.batteryRemoteClient = IRemoteClientInterface.Stub.asInterface(service)
            McLogUtil.i(TAG, "onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            deviceViewModel.batteryRemoteClient = null
        }
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        // Starts at -1 so the first broadcast carrying a real status refreshes. Battery-changed is
        // sticky, so registering delivers the current state at once: status 2 replaces -1 and
        // refreshes, while later level-only broadcasts with status 2 are skipped.
        var mStatus = -1

        override fun onReceive(context: Context?, intent: Intent) {
            val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // only refresh the remaining use time when the charging status changes
            if (status != mStatus) {
                mStatus = status
                deviceViewModel.getLeftUseTime(context)
                McLogUtil.i(TAG, "onReceive status:$status")
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // With no context attached, neither registration nor binding happens.
        fragment.context?.registerReceiver(batteryReceiver, intentFilter)
        val intent = Intent(BATTERY_REMOTE_CLIENT_SERVICE_ACTION)
        intent.setPackage(BATTERY_PACK_NAME)
        fragment.context?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        fragment.context?.unregisterReceiver(batteryReceiver)
        fragment.context?.unbindService(connection)
    }

    companion object {
        const val TAG = "BatteryObserver"

        const val BATTERY_PACK_NAME = "com.oplus.battery"
        const val BATTERY_REMOTE_CLIENT_SERVICE_ACTION = "com.oplus.battery.RemoteClientService"
    }
}
