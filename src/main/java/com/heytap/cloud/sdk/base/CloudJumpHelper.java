/*
 * Opens pages of the cloud app for a caller, either with an explicit intent aimed at the cloud
 * package or with a VIEW intent on an htcloud route URI. Public jumps begin with
 * CloudBaseSdkDeviceUtil.isCloudServiceLegal and report the outcome as a boolean. Intent-based
 * jumps follow traceMethodCall, ensureParams and makeCommonIntent, which sets the target package,
 * the action and the caller's package name. jumpAction, jumpMain and jumpModuleSetting then pass
 * the intent to jumpCloud for task flags and launch, and a failed settings launch falls back to
 * the cloud main page through jumpMain.
 */
package com.heytap.cloud.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class CloudJumpHelper {
    private static final String EXTRA_MODULE = "module";
    private static final String EXTRA_PATH = "enter_path";
    private static final String EXTRA_PKG = "package";
    /**
     * Route prefixes end in a query key, so the module, scene or tag is appended unencoded:
     * getScheme("note") yields this prefix followed by "note".
     */
    private static final String PARAMS_MODULE_SCHEME =
        "htcloud://cloud.heytap.com/route?pageType=2&pageId=24&module=";
    private static final String PATH_SETTING = "setting";
    private static final String SCHEME_ALBUM_SCENE =
        "htcloud://cloud.heytap.com/route?pageType=2&pageId=29&module=";
    private static final String SCHEME_ALBUM_SHARE_GUIDE =
        "htcloud://cloud.heytap.com/route?pageType=2&pageId=30";
    private static final String SCHEME_GUIDE_SWITCH =
        "htcloud://cloud.heytap.com/route?pageType=2&pageId=23&enter_from=";
    private static final String TAG = "CloudJumpHelper";

    /**
     * Action strings the cloud app is addressed with; getAction returns the setting actions as
     * equal string literals.
     */
    public interface Action {
        String ATLAS_CREATE = "com.heytap.cloud.action.ATLAS_CREATE_PAGES";
        String ATLAS_PAGES = "com.heytap.cloud.action.ATLAS_PAGES";
        String CLOUD_MAIN = "com.heytap.intent.action.CLOUD_MAIN";
        String GALLERY_SETTING = "com.heytap.cloud.action.GALLERY_SETTING";
        String INSTRUCTION_PAGE = "com.heytap.cloud.action.CLOUD_INSTRUCTION_PAGE";
        String NOTE_SETTING = "com.heytap.cloud.action.NOTE_SETTING";
        String RECORD_SETTING = "com.heytap.cloud.action.RECORD_SETTING";
        String STORAGE_SETTING = "com.heytap.cloud.action.STORAGE_SETTING";
        String STORAGE_UP = "com.heytap.cloud.STORAGE_UP";
    }

    /**
     * Maps a module to its settings action: "album" and "album_dir" both give GALLERY_SETTING,
     * "record" and "note" give their own actions, and any other value, null included, gives
     * CLOUD_MAIN.
     */
    private static String getAction(String module) {
        if ("album".equals(module) || "album_dir".equals(module)) {
            return "com.heytap.cloud.action.GALLERY_SETTING";
        }
        if ("record".equals(module)) {
            return "com.heytap.cloud.action.RECORD_SETTING";
        }
        return "note".equals(module) ? "com.heytap.cloud.action.NOTE_SETTING" : "com.heytap.intent.action.CLOUD_MAIN";
    }

    /**
     * Reports whether the package resolves: a successful getPackageInfo lookup returns true, and
     * NameNotFoundException returns false.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean jumpAction(Context context, String action) {
        if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        // Passes null as the argument, so the log reads "jumpAction : " plus the action, followed
        // by "null".
        traceMethodCall(null, "jumpAction : " + action);
        if (ensureParams(context)) {
            return false;
        }
        // Uses isSetting true, so a launch that throws retries with the cloud main page.
        return jumpCloud(context, makeCommonIntent(context, null, action), true);
    }

    public static boolean jumpAlbumScenePage(Context context, String scene) {
        if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        try {
            // The scene is appended raw to the album scene route; any launch failure, such as no
            // activity handling the URI, is logged and returns false.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getSceneScheme(scene))));
            return true;
        } catch (Exception e) {
            CloudLogUtils.e(TAG, "jump jumpByScheme error: " + e.getMessage());
            return false;
        }
    }

    public static boolean jumpAlbumShareGuidePage(Context context) {
        // With a null context the legality check is skipped and the null reaches startActivity
        // inside the try, so the catch returns false.
        if (context != null && !CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        CloudLogUtils.d(TAG, "jumpAlbumShareGuidePage");
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(SCHEME_ALBUM_SHARE_GUIDE)));
            return true;
        } catch (Exception e) {
            CloudLogUtils.e(TAG, "jump jumpAlbumShareGuidePage error: " + e.getMessage());
            return false;
        }
    }

    public static boolean jumpAtlasCreatePages(Context context, Bundle bundle) {
        try {
            if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
                return false;
            }
            // A null bundle throws here inside the try, so the method returns false instead of
            // propagating.
            traceMethodCall(bundle.toString(), "jumpAtlasCreatePages --> bundle: ");
            if (ensureParams(context)) {
                return false;
            }
            Intent intent = makeCommonIntent(context, null, Action.ATLAS_CREATE);
            // The caller's extras are merged on top of the package extra that makeCommonIntent
            // already set.
            intent.putExtras(bundle);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            CloudLogUtils.e(TAG, "jump jumpAtlasCreatePages error: " + e.getMessage());
            return false;
        }
    }

    public static boolean jumpAtlasSharePages(Context context, Bundle bundle) {
        try {
            if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
                return false;
            }
            traceMethodCall(bundle.toString(), "jumpAtlasSharePages --> bundle: ");
            if (ensureParams(context)) {
                return false;
            }
            Intent intent = makeCommonIntent(context, null, Action.ATLAS_PAGES);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            CloudLogUtils.e(TAG, "jump jumpAtlasSharePages error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Central launcher for explicit intents; a null intent means makeCommonIntent found no cloud
     * package name.
     */
    private static boolean jumpCloud(Context context, @Nullable Intent intent, boolean isSetting) {
        if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        if (intent == null) {
            CloudLogUtils.e(TAG, "jumpCloud error: no install cloud application");
            return false;
        }
        try {
            // Starting an activity from a non-Activity context such as a service or application
            // needs NEW_TASK; CLEAR_TASK also clears the task that the target activity is launched
            // into.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            CloudLogUtils.e(TAG, "jumpCloud error: " + e.getMessage());
            // The fallback jumpMain calls back into this method with isSetting false, so a second
            // failure returns false and never loops.
            if (isSetting) {
                return jumpMain(context, null);
            }
            return false;
        }
    }

    public static boolean jumpCloudModuleGuidePage(Context context, String module) {
        if (context != null && !CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getScheme(module))));
            return true;
        } catch (Exception e) {
            CloudLogUtils.e(TAG, "jump jumpByScheme error: " + e.getMessage());
            return false;
        }
    }

    public static boolean jumpCloudSpaceUpDatePage(Context context) {
        if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        // The result of jumpAction is not used, so this returns true whenever the legality check
        // passes.
        jumpAction(context, Action.STORAGE_UP);
        return true;
    }

    public static boolean jumpCloudguideSwitchPage(Context context, String uniqueTag) {
        if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        // Not wrapped in try, so an exception from startActivity propagates to the caller.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(SCHEME_GUIDE_SWITCH + uniqueTag)));
        return true;
    }

    public static boolean jumpMain(Context context, String module) {
        if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        traceMethodCall(module, "jumpMain --> module: ");
        if (ensureParams(context)) {
            return false;
        }
        // Uses the standard MAIN action with the optional module extra and no fallback.
        return jumpCloud(context, makeCommonIntent(context, module, "android.intent.action.MAIN"), false);
    }

    public static boolean jumpModuleSetting(Context context, String module) {
        if (!CloudBaseSdkDeviceUtil.isCloudServiceLegal(context)) {
            return false;
        }
        traceMethodCall(module, "jumpModuleSetting --> module: ");
        if (ensureParams(context)) {
            return false;
        }
        // For example, module "record" builds an intent with RECORD_SETTING, module "record" and
        // enter_path "setting".
        Intent intent = makeCommonIntent(context, module, getAction(module));
        // The intent can be null when no cloud package is known; jumpCloud then logs and returns
        // false.
        if (intent != null) {
            intent.putExtra(EXTRA_PATH, PATH_SETTING);
        }
        return jumpCloud(context, intent, true);
    }

    @Nullable
    private static Intent makeCommonIntent(Context context, @Nullable String module, String action) {
        // An empty or null package name aborts the build, since the intent must be explicit to
        // reach the cloud app.
        String targetName = CloudBaseUtils.getCloudPackageName(context);
        if (TextUtils.isEmpty(targetName)) {
            CloudLogUtils.e(TAG, "connectToOcrService. TextUtils.isEmpty(targetName) is true.");
            return null;
        }
        Intent intent = new Intent();
        intent.setPackage(targetName);
        intent.setAction(action);
        // Sends the caller's own package name so the cloud app can tell which app opened it.
        intent.putExtra(EXTRA_PKG, context.getPackageName());
        // Empty and null modules are left out, so the extra is absent rather than blank.
        if (!TextUtils.isEmpty(module)) {
            intent.putExtra("module", module);
        }
        return intent;
    }

    /**
     * Returns true when the context is null, meaning callers must stop; false means the context is
     * usable.
     */
    private static boolean ensureParams(Context context) {
        if (context != null) {
            return false;
        }
        CloudLogUtils.e(TAG, "context is null");
        return true;
    }

    private static String getSceneScheme(String item) {
        return SCHEME_ALBUM_SCENE + item;
    }

    private static String getScheme(String item) {
        return PARAMS_MODULE_SCHEME + item;
    }

    private static void traceMethodCall(String arg, String msg) {
        // The message comes first and the argument second, so ("x", "jumpMain --> module: ") logs
        // "jumpMain --> module: x".
        CloudLogUtils.d(TAG, msg + arg);
    }
}
