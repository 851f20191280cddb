/*
 * Handles push messages registered under the common_msg type by passing the message content to the
 * log collection manager's upload.
 */
package com.platform.usercenter.log;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.newcommon.log_collect.LogCollectManager;
import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.push.annotation.PushApi;

@PushApi(common = true, type = "common_msg")
public class LogGainPushExecutor implements IPushExecutor {
    private static String TAG = "LogGainPushExecutor";

    @Override
    public void execute(PushEntity msg) {
        McLogUtil.i(TAG, "processMessage--AptMessage->doUploadLogWork");
        // The upload runs on a worker thread, so execute returns before it starts or finishes, and
        // msg.mContent is read there rather than here.
        BackgroundExecutor.runOnWorkThread(() -> {
            LogCollectManager.getInstance().uploadLog(msg.mContent);
        });
    }
}
