// Stand-in for the share SDKs of WeChat, QQ and Facebook (outside apps with no served package):
// it hands the link to the named app through the system's send intent when that app is
// installed, and answers an error when it isn't.
package com.platform.usercenter.webview.executor.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class AppShareExecutor extends AbShareExecutor {
    private final String mPackageName;

    public AppShareExecutor(String packageName) {
        mPackageName = packageName;
    }

    @Override
    void share(Activity activity, JSONObject jsonObject, ShareManager.ShareType shareType, ShareManager.Callback callback) {
        try {
            activity.getPackageManager().getPackageInfo(mPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onShared(ShareManager.Callback.Data.error(shareType.name(), mPackageName + " is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(mPackageName).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, get(jsonObject, "link"));
        activity.startActivity(intent);
        callback.onShared(ShareManager.Callback.Data.success(shareType.name()));
    }
}
