/*
 * Lazily created single instance whose init reads the host package's manifest metadata and looks
 * up a string in it under a key that is only decoded at runtime. Callers reach it through
 * getInstances and then call init with a Context.
 */
package com.platform.usercenter.diff.hotfix;

import android.content.Context;
import android.os.Bundle;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;

public class OhotfixInitManager {

    private static final String SDK_KEE = "uIFQIiMz";
    private static final String PUSH_KEE = "kge&`mq|ix&}{mzkmf|mz&X][@WCMQ";
    private static final String IMPL_CLASS_NAME = "com.platform.usercenter.main.PatchesInfoImpl";
    private static final String TAG = "OhotfixInitManager";
    private static OhotfixInitManager instances;

    private OhotfixInitManager() {
    }

    public void init(Context context, String appId) {
        Bundle metaData = McApkInfoHelper.getMetaData(context, context.getPackageName());
        // The lookup key is kept XOR-encoded in PUSH_KEE and turned into plain text by
        // McCommonXor8Provider just before the metadata lookup.
        metaData.getString(McCommonXor8Provider.getNormalStrByDecryptXOR8(PUSH_KEE));
    }

    public void processDataMessage(Context context, String message) {

    }

    public static OhotfixInitManager getInstances() {
        if (instances == null) {
            instances = new OhotfixInitManager();
        }
        return instances;
    }
}
