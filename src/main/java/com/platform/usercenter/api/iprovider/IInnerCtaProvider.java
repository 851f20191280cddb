package com.platform.usercenter.api.iprovider;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

/**
 * The app-internal side of the privacy consent (listeners, revoking, links), served by the route
 * /cta/innerProvider.
 */
public interface IInnerCtaProvider extends IProvider {
    void initListener(Context context);

    void forcePassCta();

    LiveData<Boolean> revokeCta();

    LiveData<Integer> showCtaRevokeView(FragmentManager fragmentManager);

    JSONObject getPrivacyProtocolLink(Activity activity);
}
