/*
 * Token handle for protocol calls that supplies the secondary token as LiveData fetched through
 * CreditUtil; the class stays abstract, so subclasses provide the rest of BaseProtocolTokenHandle.
 */
package com.veldatia.credits;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandle;
import com.platform.usercenter.mctools.McBaseApp;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * UC中临时token
 */
public abstract class SecondaryTokenHandle<ResultType> extends BaseProtocolTokenHandle<ResultType> {

    @Override
    public LiveData<String> getSecondaryToken() {
        AtomicBoolean regionInited = CreditInitializer.regionInited;
        // Uses McBaseApp's global context, so no Context has to come from the caller.
        return CreditUtil.getTokenLiveData(McBaseApp.getContext());
    }
}
