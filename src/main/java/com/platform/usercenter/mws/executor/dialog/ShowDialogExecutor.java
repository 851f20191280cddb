/*
 * Handles a page's request for a native dialog. It packs the request into a DialogParam, picks the
 * bottom panel or bottom alert fragment, and waits for the fragment result that names the clicked
 * button. It then answers the page with that button. The result listener is registered on the
 * activity's fragment manager before the dialog is shown.
 */
package com.platform.usercenter.mws.executor.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.mws.executor.dialog.view.UwsBottomDialogFragment;
import com.platform.usercenter.mws.executor.dialog.view.UwsBottomPanelDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS API "vip.showDialog": a native dialog from DialogParam's fields, as a bottom alert or, with
 * style "panel", a bottom panel. The page gets {clickEvent}: btnPositive, btnNegative, btnNeutral
 * or btnCancel.
 */
@Keep
@JsApi(method = "showDialog", product = "vip")
@SecurityExecutor(score = 60)
public class ShowDialogExecutor extends MwsBaseExecutor {
    private static final String TAG = "UwsDialog";

    @Override
    protected void handleJsApi(IJsApiFragment fragment, JsApiObject object, IJsApiCallback callback) throws Throwable {
        FragmentActivity activity = fragment.getActivity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("fragment_bundle_param_key", new DialogParam(object));
        // Any style other than "panel", including none, gives the bottom alert dialog.
        DialogFragment dialog = "panel".equals(object.getString("style"))
                ? UwsBottomPanelDialogFragment.newInstance(bundle)
                : UwsBottomDialogFragment.newInstance(bundle);
        activity.getSupportFragmentManager().setFragmentResultListener("fragment_correspond_request_key", activity,
                (requestKey, result) -> {
                    // Removed on the first result, so a later result under the same request key
                    // does not answer this call a second time.
                    activity.getSupportFragmentManager().clearFragmentResultListener(requestKey);
                    JSONObject data = new JSONObject();
                    try {
                        // The page receives an empty clickEvent when the result bundle lacks that
                        // key.
                        data.put("clickEvent", result.getString("clickEvent", ""));
                    } catch (JSONException ignored) {
                        // "clickEvent" is a plain string key
                    }
                    invokeSuccess(callback, data);
                });
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }
}
