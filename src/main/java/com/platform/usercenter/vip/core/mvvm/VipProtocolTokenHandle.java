/*
 * Supplies the secondary token for protocol token handling by reading it from the account helper
 * with the app context.
 */
package com.platform.usercenter.vip.core.mvvm;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandle;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.CommonAccountHelper;

public abstract class VipProtocolTokenHandle<ResultType> extends BaseProtocolTokenHandle<ResultType> {

    @Override
    protected LiveData<String> getSecondaryToken() {
        return CommonAccountHelper.getToken(McBaseApp.getContext());
    }

}
