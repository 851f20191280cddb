/*
 * Token-aware handler for sign info: given a token, it stores the token in the request, signs the
 * request and returns SignInfoCall's result LiveData through the repository's creditHolder.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

public class SignInfoNetworkBound extends TokenNetworkCall<CreditSignInBean> {
    public final GetSignInfoRequest signRequest;
    public final CreditRepositoryImpl repository;

    public SignInfoNetworkBound(CreditRepositoryImpl repository, GetSignInfoRequest signRequest) {
        super();
        this.repository = repository;
        this.signRequest = signRequest;
    }

    @NonNull
    @Override
    public LiveData<CoreResponse<CreditSignInBean>> createCall(String token) {
        signRequest.token = token;
        // Signing comes after the token is assigned, so the request is signed with the token
        // already in place.
        signRequest.generateSign();

        return new SignInfoCall(repository.creditHolder, signRequest).resultLiveData;
    }
}
