/*
 * No-token handler that runs WhiteListCall on the repository's greenHolder service for the given
 * request.
 */
package com.veldatia.credits;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;

public class WhiteListProtocolCall extends BaseProtocolNoTokenHandle<String> {
    public final GetWhitelistRequest signRequest;
    public final CreditRepositoryImpl repository;

    public WhiteListProtocolCall(CreditRepositoryImpl repository, GetWhitelistRequest signRequest) {
        super();
        this.repository = repository;
        this.signRequest = signRequest;
    }

    @NonNull
    @Override
    public LiveData<CoreResponse<String>> createCall() {
        // Unlike the server config and sign rule paths, generateSign is not called here, so the
        // request goes out as the caller built it.
        return new WhiteListCall(repository.greenHolder, signRequest).resultLiveData;
    }
}
