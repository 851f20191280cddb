package com.platform.usercenter.newcommon.log_collect.impl;

import com.oplus.log.Logger;
import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * Handles a push that asks for the app's logs: the log files are flushed so that they are
 * complete for the log service's upload.
 */
public class HLogPushServiceImpl {
    private static final String TAG = "HLogPushServiceImpl";

    public void onPushMsg(Logger logger, String jsonData) {
        McLogUtil.i(TAG, "log upload asked: " + jsonData);
        logger.flush(true);
    }
}
