/*
 * Push data-message service built on CompatibleDataMessageCallbackService; it sends each
 * DataMessage to OPushProcessor.processMessage, the same path as PushServiceAfterQ.
 */
package com.platform.usercenter.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * Opush服务端
 */
public class PushServiceBeforQ extends CompatibleDataMessageCallbackService {
    private static final String TAG = PushServiceBeforQ.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void processMessage(android.content.Context context, DataMessage dataMessage) {
        OPushProcessor.processMessage(context, dataMessage);
    }
}
