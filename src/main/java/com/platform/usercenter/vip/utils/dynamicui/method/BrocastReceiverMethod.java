/*
 * Lets Lua scripts listen for Android broadcasts: registerReceiver builds a receiver for the given
 * actions, and that receiver forwards each received Intent to a Lua callback. unregisterReceiver
 * later detaches it. The two calls are linked only through receiverMap, which is keyed by the
 * receiverType the script chooses, so both calls need the same key and Context.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.vip.utils.VIPConstant;

import java.util.HashMap;
import java.util.Map;

import org.luaj.vm2.LuaFunction;

/**
 * 广播动态方法类
 */
@DynamicLuaBridge(className = "BrocastReceiverMethod")
public class BrocastReceiverMethod implements IDynamicLuaBridgeExecutor {
    /**
     * Holds at most one live receiver per receiverType. An entry is added when a receiver is
     * registered and removed on unregister.
     */
    private final Map<String, BroadcastReceiver> receiverMap = new HashMap<>(3);
    private static final String TAG = "BrocastReceiverMethod";

    public BrocastReceiverMethod() {

    }

    @DynamicLuaMethod
    public void registerReceiver(Object obj, String receiverType, final LuaFunction callback, String... params) {
        McLogUtil.e(TAG, "registerReceiver.receiverType:" + receiverType);
        BroadcastReceiver receiver = receiverMap.get(receiverType);
        // A repeated register for a key already held returns at once and keeps the first actions
        // and callback, so the key must be unregistered first to change them.
        if (receiver != null) {
            return;
        }
        // A non-Context obj registers nothing and stores nothing.
        if (obj instanceof Context) {
            Context context = (Context) obj;
            //有效的 context则创建注册广播
            IntentFilter intentFilter = new IntentFilter();
            // 为BroadcastReceiver指定action，使之用于接收同action的广播
            for (String action : params) {
                intentFilter.addAction(action);
            }
            // 创建BroadcastReceiver实例
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // No Handler is passed at registration, so this runs on the main thread and
                    // passes the Intent to the Lua callback as its only argument.
                    RapidLuaCaller.getInstance().call(callback, intent);
                }
            };
            //保存receiver引用监听，便于后续解注册处理；注意内存泄漏
            receiverMap.put(receiverType, receiver);
            // 注册broadcast receiver
            if (Version.hasT()) {
                // Only senders holding the permission returned by VIPConstant.getComponentSafe()
                // get through. The Version.hasT() branch sets the exported flag explicitly, and
                // the other branch uses the overload without flags.
                context.registerReceiver(receiver, intentFilter, VIPConstant.getComponentSafe(), null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter, VIPConstant.getComponentSafe(), null);
            }
        }
    }

    @DynamicLuaMethod
    public void unregisterReceiver(Object obj, String receiverType) {
        McLogUtil.e(TAG, "unregisterReceiver.receiverType:" + receiverType);
        if (obj instanceof Context) {
            Context context = (Context) obj;
            // Because the entry is removed from the map first, an unknown or already removed key
            // is a no-op. A non-Context obj leaves the entry in place.
            BroadcastReceiver receiver = receiverMap.remove(receiverType);
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        }
    }
}
