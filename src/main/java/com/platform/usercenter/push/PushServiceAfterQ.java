/*
 * Push data-message service built on DataMessageCallbackService that hands every received
 * DataMessage to OPushProcessor.processMessage; onCreate only defers to the superclass.
 */
package com.platform.usercenter.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * Opush服务端
 */
public class PushServiceAfterQ extends DataMessageCallbackService {
    private static final String TAG = PushServiceAfterQ.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        OPushProcessor.processMessage(context, dataMessage);
    }
}
