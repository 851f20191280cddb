/*
 * Supplies the credits network layer with CN, SG and IN hosts through
 * McCommonXor8Provider.getNormalStrByDecryptXOR8, decoding a fixed string on each call.
 */
package com.veldatia.credits;

import com.platform.usercenter.credits.core.network.host.ICreditHostProvider;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class CreditHostProviderI implements ICreditHostProvider {

    @Override
    public String getCnHost() {
        // All three methods pass an identical string, so every region gets the same host.
        return McCommonXor8Provider
                .getNormalStrByDecryptXOR8("`||x{2''bn;%kdamf|%|m{|&\u007fifqgd&kge'");
    }

    @Override
    public String getSgHost() {
        return McCommonXor8Provider
                .getNormalStrByDecryptXOR8("`||x{2''bn;%kdamf|%|m{|&\u007fifqgd&kge'");
    }

    @Override
    public String getInHost() {
        return McCommonXor8Provider
                .getNormalStrByDecryptXOR8("`||x{2''bn;%kdamf|%|m{|&\u007fifqgd&kge'");
    }
}
