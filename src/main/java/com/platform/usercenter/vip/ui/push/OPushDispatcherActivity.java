/*
 * A trampoline activity with no UI that turns an OPush notification click into a start of
 * UCPushMsgACKService. On an export build, a push not flagged as supporting export is dropped.
 * Otherwise the rule string from the intent is wrapped in a MessageEntity titled with this app's
 * name, and the entity goes to the service with the intent's own extras. Every path ends in
 * finish.
 */
package com.platform.usercenter.vip.ui.push;

import android.content.Intent;
import android.os.Bundle;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.vip.net.entity.push.MessageEntity;
import com.platform.usercenter.vip.service.UCPushMsgACKService;
import com.platform.usercenter.vip.utils.VIPConstant;

/**
 * @Description: OPush-SDK回调接口跳转本地
 */
@VisitPage(pid = "opush_dispatcher_activity", ignore = true)
public class OPushDispatcherActivity extends BaseActivity {

    /**
     * Holds the rule string copied into MessageEntity; when this extra is absent, no service is
     * started.
     */
    public static final String KEY_EXTRA_PARAMS = "EXTRA_PUSH_PARAMS";
    private static final String TAG = "OPushDispatcherActivity";
    /**
     * Read as a string and parsed with Boolean.valueOf, so a missing extra or any text other than
     * "true" (case ignored) counts as false.
     */
    private static final String KEY_EXTRA_SUPPORT_EXP = "KEY_EXTRA_SUPPORT_EXP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        dispatcherIntent(intent);
    }

    private void dispatcherIntent(Intent intent) {
        boolean isSupPortExp = false;
        try {
            isSupPortExp = Boolean.valueOf(intent.getStringExtra(KEY_EXTRA_SUPPORT_EXP));
        } catch (Exception ignore) {
        }
        //外销版本仅处理声明支持外销的推送
        if (McRuntimeEnvironment.sIsExp && !isSupPortExp) {
            // Export builds ignore pushes that do not declare export support.
            McLogUtil.d("UCPushMsgACKService exp not response");
            finish();
            return;
        }
        //start service
        if (intent.hasExtra(KEY_EXTRA_PARAMS)) {
            MessageEntity messageEntity = new MessageEntity();
            // Sets a fixed global id instead of one from the push.
            messageEntity.setGlobalId("DONTSTAT");
            try {
                messageEntity.setRule(intent.getStringExtra(KEY_EXTRA_PARAMS));
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
            // The title is this app's own label, looked up by its package name.
            messageEntity.setTitle(McApkInfoHelper.getAppName(this, getPackageName()));
            //中转到UCPushMsgAckService
            try {
                Intent startIntent = new Intent(OPushDispatcherActivity.this, UCPushMsgACKService.class);
                startIntent.setPackage(VIPConstant.USERCENTRT_PKG_NAGE);
                startIntent.putExtra("extra_push_message_entity", messageEntity);
                // The op type 12 is passed to the service as is.
                startIntent.putExtra("extra_push_user_op_type", 12);
                // Copies every original extra after the two keys above, so an extra with the same
                // name in the source intent replaces them.
                startIntent.putExtras(intent.getExtras());
                // From Android Q, a background start goes through startForegroundService, which
                // requires the service to call startForeground soon after it starts.
                if (Version.hasQ()) {
                    startForegroundService(startIntent);
                    McLogUtil.d("UCPushMsgACKService start by startForegroundService");
                } else {
                    startService(startIntent);
                }
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }
        // Reached on every non-export path, so the activity never stays on screen.
        finish();
    }
}
