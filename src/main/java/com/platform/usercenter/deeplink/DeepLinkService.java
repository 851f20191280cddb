/*
 * Foreground service that holds a deep-link URL until a login broadcast arrives, then opens it.
 * onStartCommand stores the URL from EXTRA_URL in mUrl. onCreate goes foreground and registers the
 * login receiver. The receiver Base64-decodes the user-entity extra and parses it. It opens the
 * link with ACTION_VIEW only when the result equals DeeplinkConstant.REQ_SUCCESS and a URL is
 * stored, then stops the service either way. onDestroy leaves foreground and unregisters the
 * receiver.
 */
package com.platform.usercenter.deeplink;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.nearme.aidl.UserEntity;
import com.platform.usercenter.mctools.algorithm.Base64Helper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.support.color.preference.UCForegroundIntentService;
import com.platform.usercenter.util.DeeplinkConstant;

/**
 * 根据code=30001001 监听登录成功跳转打开deepLink
 *
 */
public class DeepLinkService extends Service {
    private static final String TAG = "DeepLinkService";
    public static final String EXTRA_URL = "extra_url";

    /**
     * Null until a start command carries EXTRA_URL; each later start overwrites it, so a login
     * broadcast opens only the most recent URL.
     */
    private String mUrl;
    private BroadcastReceiver mLoginReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 解密userEntity
     * 打开deeplink地址
     *
     * @param userEntityBase64
     */
    private void decodeDataAndStartActivity(String userEntityBase64) {
        // A null or empty payload is ignored and nothing is opened.
        if (!TextUtils.isEmpty(userEntityBase64)) {
            String userEntityJson = Base64Helper.base64Decode(userEntityBase64);
            UserEntity userEntity = UserEntity.fromGson(userEntityJson);
            if (userEntity != null && userEntity.getResult() == DeeplinkConstant.REQ_SUCCESS && mUrl != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                // Needed because the activity is started from a Service context, which has no task
                // of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    private void registerLoginReceiver() {
        // The receiver object is built once and reused if registration runs again.
        if (mLoginReceiver == null) {
            mLoginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String userEntity = "";
                        try {
                            // If reading the extra throws, the error is logged and the
                            // empty-string default is kept, which decodeDataAndStartActivity then
                            // ignores.
                            userEntity = intent.getStringExtra("extra_broadcast_action_userentity_key");
                        } catch (Exception e) {
                            McLogUtil.e(TAG, e);
                        }
                        decodeDataAndStartActivity(userEntity);
                        // The service stops after the first login broadcast, whether or not a link
                        // was opened.
                        stopSelf();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter(DeeplinkConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN);
        // When Version.hasT() is true, the overload with flags is used with RECEIVER_EXPORTED;
        // otherwise the four-argument overload. In both, the third argument is the permission a
        // sender must hold.
        if (Version.hasT()) {
            registerReceiver(mLoginReceiver, filter,
                    DeeplinkConstant.getComponentSafe(), null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mLoginReceiver, filter, DeeplinkConstant.getComponentSafe(), null);
        }
    }

    private void unregisterLoginReceiver() {
        if (mLoginReceiver != null) {
            unregisterReceiver(mLoginReceiver);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UCForegroundIntentService.startForeGroundInternal(this);
        UCForegroundIntentService.autoStopAfterMinutes(this);
        // Registered in onCreate rather than onStartCommand, so repeated starts do not register it
        // again and only update mUrl.
        registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification.
        stopForeground(true);
        unregisterLoginReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                mUrl = intent.getStringExtra(EXTRA_URL);
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
