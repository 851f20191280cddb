/*
 * Turns the CTA status from a router-resolved provider into ISensitivePermission answers.
 * hasPermission returns true only when the status is 1. requestPermission returns a LiveData that
 * gets success right away at status 1. At status 2 it opens the full guide view instead, and at
 * any other status it opens the CTA view. From either view it forwards the result: 1 becomes
 * success, and any other code becomes an error carrying that code and an empty message.
 */
package com.platform.usercenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcnetwork.safe.permission.ISensitivePermission;
import com.platform.usercenter.mcnetwork.safe.permission.PermissionResponse;
import com.platform.usercenter.mctools.log.McLogUtil;

import router.RouterCenter;

import org.json.JSONObject;

public class McSensitivePermissionImpl implements ISensitivePermission {

    private static final String TAG = "McSensitivePermissionImpl";
    /**
     * Resolved once when the instance is created; both methods call it without a null check, so
     * the route must resolve to a provider.
     */
    IPublicCtaProvider provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();

    /**
     * 是否有敏感权限判断
     * 授权了返回true, 否则false
     *
     * @param context
     * @return
     */
    @Override
    public boolean hasPermission(Context context, String method) {
        int ctaStatus = provider.getCtaStatus();
        boolean has = ctaStatus == 1;

        McLogUtil.i(TAG, "hasPermission, type:" + method + ",has:" + has);
        return has;
    }

    /**
     * 申请敏感权限
     *
     * @param activity FragmentActivity
     * @param method   method string
     * @return LiveData<PermissionResponse></>
     */
    @Override
    public LiveData<PermissionResponse<JSONObject>> requestPermission(
            final FragmentActivity activity, String method) {
        McLogUtil.i(TAG, "requestPermission,type:" + method);
        final MutableLiveData<PermissionResponse<JSONObject>> liveData = new MutableLiveData<>();
        int ctaStatus = provider.getCtaStatus();
        if (ctaStatus == 1) {
            // postValue delivers the value to observers later on the main thread, so observers see
            // it only after this method has returned the LiveData.
            liveData.postValue(PermissionResponse.success(null));
        } else if (ctaStatus == 2) {
            // The observer is bound to the activity's lifecycle, so results that arrive after the
            // activity is destroyed are not forwarded.
            provider.showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // The emitted Integer is unboxed for this comparison, so the view's LiveData
                    // must not emit null.
                    if (integer == 1) {
                        liveData.postValue(PermissionResponse.success(null));
                    } else {
                        liveData.postValue(PermissionResponse.error(integer, ""));
                    }
                }
            });
        } else {
            // This branch casts the FragmentActivity to AppCompatActivity, so callers that can
            // reach a status other than 1 or 2 must pass an AppCompatActivity.
            provider.showCtaView((AppCompatActivity) activity, false).observe(activity, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer == 1) {
                        liveData.postValue(PermissionResponse.success(null));
                    } else {
                        liveData.postValue(PermissionResponse.error(integer, ""));
                    }
                }
            });
        }
        return liveData;
    }


}
