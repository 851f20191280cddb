/*
 * Opens a notification's target intent, but holds back intents aimed at this app when
 * existActivity reports no activity. Intents aimed at another package are started directly. For
 * this app the intent gets the push marker extra. If no activity exists, it also gets
 * needBackMain, and is sent as a URI string extra to the "/vip/vipMain" route instead of being
 * started.
 */
package com.platform.usercenter.push.notification.jump;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import router.RouterCenter;

public class DelayJumpHandler implements IHandleJump {

    private final static String TAG = "DelayJumpHandler";
    private static final String EXTRA_TARGET_INTENT = "targetIntent";
    private static final String EXTRA_NEED_BACK_MAIN = "needBackMain";

    /**
     * Returns false when the router cannot supply the public service provider, which sends
     * same-app intents down the main-page route.
     */
    public static boolean existActivity() {
        IPublicServiceProvider iPublicServiceProvider = (IPublicServiceProvider) RouterCenter.getInstance()
                .build("/PublicService/provider")
                .navigation();

        if (iPublicServiceProvider == null) {
            return false;
        }
        return iPublicServiceProvider.existActivity();
    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; launch
     * failures are logged and swallowed.
     */
    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    @Override
    public void handleJumpIntent(Context explicitJumpContext, Intent jumpIntent) {
        // A null result means no installed activity can handle the intent, so nothing is started.
        ComponentName explicitName = jumpIntent.resolveActivity(McBaseApp.getContext().getPackageManager());
        if (explicitName == null) {
            McLogUtil.i(TAG, "jumpIntent:不存在");
            return;
        }
        if (!TextUtils.equals(explicitJumpContext.getPackageName(), explicitName.getPackageName())) {
            start(explicitJumpContext, jumpIntent);
        } else {
            if (!jumpIntent.hasExtra(ACTION_FROM_PUSH)) {
                jumpIntent.putExtra(ACTION_FROM_PUSH, true);
            }

            if (existActivity()) {
                start(explicitJumpContext, jumpIntent);
            } else {
                // Set only when absent, so a value already chosen by the sender is kept.
                if (!jumpIntent.hasExtra(EXTRA_NEED_BACK_MAIN)) {
                    jumpIntent.putExtra(EXTRA_NEED_BACK_MAIN, true);
                }
                // The intent is serialized with URI_INTENT_SCHEME so it can travel as a single
                // string extra through the router.
                RouterCenter.getInstance().build("/vip/vipMain")
                        .withString(EXTRA_TARGET_INTENT, jumpIntent.toUri(Intent.URI_INTENT_SCHEME))
                        .navigation();
            }
        }
    }
}
