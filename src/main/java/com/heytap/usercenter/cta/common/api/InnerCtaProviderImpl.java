/*
 * Serves the internal CTA provider route and forwards most calls to the CtaManager singleton.
 * CtaManager is initialised lazily behind a per-instance flag: initCtaIfNeed runs the
 * initialisation until it succeeds, and initListener calls it before attaching listeners.
 * getPrivacyProtocolLink puts the privacy document links into a JSON object and picks which links
 * to include from the runtime environment flags.
 */
package com.heytap.usercenter.cta.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.support.util.FlexibleActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cta内部方法
 */
@Route(path = "/cta/innerProvider", name = "CTA封装实现类")
public class InnerCtaProviderImpl implements IInnerCtaProvider {
    private static final String TAG = "InnerCtaProviderImpl";
    /**
     * Set only after CtaManager.init returns normally, so a failed init is logged and tried again
     * on the next call.
     */
    private boolean mCtaInit = false;

    @Override
    public void init(Context context) {

    }

    /**
     * cta初始化
     */
    public void initCtaIfNeed(Context context) {
        if(mCtaInit){
            return;
        }

        try {
            CtaManager.getInstance().init(context);
            mCtaInit=true;
        } catch (Exception e) {
            McLogUtil.e(TAG,e);
        }
    }

    @Override
    public void initListener(Context context) {
        // CtaManager is initialised before its listeners are attached.
        initCtaIfNeed(context);
        CtaManager.getInstance().initListener(context);
    }

    @Override
    public void forcePassCta() {
        CtaManager.getInstance().forcePassCta();
    }

    @Override
    public LiveData<Boolean> revokeCta() {
        return CtaManager.getInstance().revokeCta();
    }

    @Override
    public LiveData<Integer> showCtaRevokeView(FragmentManager fragmentManager) {
        return CtaManager.getInstance().showCtaRevokeView(fragmentManager);
    }

    @Override
    public JSONObject getPrivacyProtocolLink(Activity activity) {
        JSONObject data = new JSONObject();
        Configuration configuration= activity.getResources().getConfiguration();

        try {
            // privacyPolicy is included in every environment. Each link gets flexible layout
            // parameters from the activity's current configuration.
            data.put("privacyPolicy", FlexibleActivityUtil.addUrlFlexibleParams(configuration,
                    CtaPrivacyLinkGenerator.getPrivacyPolicyTerm()));
            // Keys chosen by the flags: isOrange false with sIsExp true gives privacyPolicy and
            // creditPrivacyPolicy. isOrange true with sIsExp false gives privacyPolicy and
            // appPermissionAndUsePrivacy. Both false gives all four keys.
            if (!McRuntimeEnvironment.isOrange){
                if (!McRuntimeEnvironment.sIsExp) {
                    data.put("privacyPolicySummary", FlexibleActivityUtil.addUrlFlexibleParams(configuration,
                            CtaPrivacyLinkGenerator.getPrivacyPolicySummaryTerm()));
                }
                data.put("creditPrivacyPolicy", FlexibleActivityUtil.addUrlFlexibleParams(configuration,
                        CtaPrivacyLinkGenerator.getCreditMarketPrivacy()));
            }
            if (!McRuntimeEnvironment.sIsExp) {
                data.put("appPermissionAndUsePrivacy", FlexibleActivityUtil.addUrlFlexibleParams(configuration,
                        CtaPrivacyLinkGenerator.getAppPermissionAndUsePrivacy()));
            }
        } catch (JSONException e) {
            // On a JSON error, the keys already put stay in the returned object.
            e.printStackTrace();
        }
        return data;

    }
}
