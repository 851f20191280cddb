/*
 * Shares a link by opening the messaging app with the link prefilled. It reports success once the
 * app launches, or an error when no app can handle the intent.
 */
package com.platform.usercenter.webview.executor.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public class SMSShareExecutor extends AbShareExecutor {
    /**
     * Single shared instance returned by getInstance; the handler keeps no state of its own.
     */
    private static SMSShareExecutor INSTANCE = new SMSShareExecutor();

    public static SMSShareExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void share(Activity activity, JSONObject jsonObject, ShareManager.ShareType shareType, ShareManager.Callback callback) {
        // The link goes into the body of a new message in the messaging app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // A missing link gives an empty message body, because get returns an empty string.
        intent.putExtra("sms_body", get(jsonObject, "link"));
        try {
            activity.startActivity(intent);
            // Success means only that the messaging app opened; whether the message is actually
            // sent is not observed.
            callback.onShared(ShareManager.Callback.Data.success(shareType.name()));
        } catch (ActivityNotFoundException e) {
            callback.onShared(ShareManager.Callback.Data.error(shareType.name(), "no messaging app"));
        }
    }
}
