package com.platform.usercenter.mcnetwork.safe.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import org.json.JSONObject;

/**
 * Decides and asks for the app's sensitive permissions (account, location, ...), named by method.
 */
public interface ISensitivePermission {
    boolean hasPermission(Context context, String method);

    LiveData<PermissionResponse<JSONObject>> requestPermission(FragmentActivity activity, String method);
}
