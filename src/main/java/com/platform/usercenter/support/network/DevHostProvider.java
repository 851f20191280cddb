/*
 * Host provider whose three region getters all return one decoded host, so region selection in
 * HostManager makes no difference when this provider is chosen.
 */
package com.platform.usercenter.support.network;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class DevHostProvider implements IHostProvider {

    @Override
    public String getCnHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%lm~&\u007fifqgd&kge'");
    }

    @Override
    public String getInHost() {
        return getCnHost();
    }

    @Override
    public String getSgHost() {
        return getCnHost();
    }
}
