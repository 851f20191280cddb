/*
 * Exposes a ContentProvider whose only working entry is call(). A call with method
 * sync_data_method and extras carrying cta_status marks the CTA as passed once and then binds push
 * through the routed vip provider. Each call returns a Bundle whose is_receive flag tells whether
 * the request matched, and every CRUD method throws IllegalStateException.
 */
package com.platform.usercenter.vip;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.UserCenter_portal.GeneratedRegister;
import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.utils.VipCtaUtils;

import router.RouterCenter;

/**
 * UserCenter App组件入口
 *
 */
public class VipAppComponent extends ContentProvider {

    private static final String TAG = "VipAppComponent";
    private static final String SYNC_DATA_METHOD = "sync_data_method";
    private static final String CTA_STATUS = "cta_status";
    private static final String EXCEPTION_NOT_ALLOWED = "Not allowed.";
    private static final String ICON_SHOW = "icon_show";

    /**
     * 前台初始化
     */
    public static void initInForeground() {
        // Registers the generated routes for this module and for the memberWebview module.
        GeneratedRegister.init();
        com.platform.usercenter.memberWebview.GeneratedRegister.init();
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String authority, @NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // A fresh Bundle is filled by syncCtaIfNeed, so the caller always gets is_receive, even
        // for unknown methods.
        Bundle bundle = new Bundle();
        syncCtaIfNeed(method, extras, bundle);
        McLogUtil.i(TAG, "sync status");
        return bundle;
    }

    private void syncCtaIfNeed(@NonNull String method, @Nullable Bundle extras, Bundle bundle) {
        IInnerCtaProvider provider = VipCtaUtils.getCtaInnerProvider();
        // is_receive is true whenever the method matches, extras exist and an inner CTA provider
        // is available, whether or not any status changes.
        if (SYNC_DATA_METHOD.equals(method) && extras != null
                && provider != null) {
            // After is_synced is written true, later calls skip the pass and only answer
            // is_receive, so the forced pass runs at most once.
            boolean isSynced = BsSpHelper.getSpValue(getContext(), "is_synced", false, boolean.class);
            if (extras.getBoolean(CTA_STATUS, false) && !isSynced) {
                McLogUtil.i(TAG, "update cta status true");
                BsSpHelper.setSpValue(getContext(), "is_synced", true);
                //供vip同步cta时保持原cta相同逻辑，将在首次cta同步时，将cta状态设置为true，不再判断cta状态
                if (!BsSpHelper.contains(getContext(), CTA_STATUS)) {
                    provider.forcePassCta();
                    bindPushId();
                }
            }
            bundle.putBoolean("is_receive", true);
        } else {
            bundle.putBoolean("is_receive", false);
        }
    }

    private void unbindPushId() {
        IVipProvider provider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        if (provider != null) {
            provider.unbindPushId();
        }
    }

    private void bindPushId() {
        // Posted on the main handler with a one-second delay; the provider is looked up when the
        // task runs and skipped if routing returns null.
        BackgroundExecutor.getMainHandler().postDelayed(() -> {
            IVipProvider provider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
            if (provider != null) {
                provider.bindPushId(getContext());
            }
        }, 1000);
    }

    @Override
    public boolean onCreate() {
        // Nothing is set up at creation; all work happens inside call().
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Query, type, insert, delete and update are all rejected with the same
        // IllegalStateException message.
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }
}
