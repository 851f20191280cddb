/*
 * Contract between the credit pages and the server layer. Seven calls take a request object and
 * return LiveData of a Resource, which observers check for loading, success or failure before
 * reading data.
 */
package com.platform.usercenter.credits.respository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.request.GetSignRuleRequest;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * The credit endpoints, each answered as LiveData of a Resource.
 */
public interface ICreditRepository {

    LiveData<Resource<CreditSignInBean>> getSignInfo(GetSignInfoRequest signRequest);

    LiveData<Resource<UserSignData>> userSign(UserSignRequest signRequest);

    /**
     * The config, rule and whitelist calls hand back the raw string, and callers parse or render
     * it themselves; SignRuleActivity, for example, renders the rule as HTML.
     */
    LiveData<Resource<String>> getServerConfig(GetServerConfigRequest request);

    LiveData<Resource<GetFlipDialogData>> getFlipDialogData(GetFlipDialogRequest signRequest);

    /**
     * Takes no request and has no Resource wrapper, so observers get only the string, with no
     * status or message.
     */
    LiveData<String> getSecondaryToken();

    LiveData<Resource<GetDailySignInfoData>> getDailySignInfoData(GetDailySignInfoRequest signRequest);

    LiveData<Resource<String>> getSignRule(GetSignRuleRequest signRequest);

    LiveData<Resource<String>> getWhiteList(GetWhitelistRequest request);
}
