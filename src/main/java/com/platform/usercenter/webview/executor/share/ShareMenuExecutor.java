/*
 * Shares a link as plain text through the system chooser, so the user can pick any app that
 * accepts ACTION_SEND.
 */
package com.platform.usercenter.webview.executor.share;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class ShareMenuExecutor extends AbShareExecutor {
    private final static ShareMenuExecutor INSTANCE = new ShareMenuExecutor();

    @Override
    void share(Activity activity, JSONObject jsonObject, ShareManager.ShareType shareType, ShareManager.Callback callback) {
        Intent share = new Intent();
        // A null component keeps the intent implicit, so the chooser lists every matching app.
        share.setComponent(null);
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, get(jsonObject, "link"));
        share.setType("text/plain");
        // A null title leaves the chooser with its default heading.
        Intent chooser = Intent.createChooser(share, null);
        activity.startActivity(chooser);
        // Success is reported as soon as the chooser opens; this path never sees whether the user
        // picks an app or dismisses it.
        callback.onShared(ShareManager.Callback.Data.success(shareType.name()));
    }

    public static ShareMenuExecutor getInstance() {
        return INSTANCE;
    }
}
