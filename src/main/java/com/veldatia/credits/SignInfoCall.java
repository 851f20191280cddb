/*
 * CreditResource for sign info: it passes the request, already given a token and sign by
 * SignInfoNetworkBound, to CreditApi.getSignInfo and yields a CreditSignInBean.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.core.mvvm.CreditCoreResponse;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;

public class SignInfoCall extends CreditResource<CreditSignInBean> {
    public final GetSignInfoRequest request;
    public final CreditApiHolder holder;

    public SignInfoCall(CreditApiHolder holder, GetSignInfoRequest request) {
        super();
        this.holder = holder;
        this.request = request;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<CreditCoreResponse<CreditSignInBean>>> createApiLiveData() {
        // Uses whatever CreditApi the shared holder has at this point.
        return this.holder.api.getSignInfo(request);
    }
}
