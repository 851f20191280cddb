/*
 * Supplies the credits network layer with a host for each of the CN, SG and IN regions, each
 * produced from its own fixed string through McCommonXor8Provider.getNormalStrByDecryptXOR8.
 */
package com.veldatia.credits;

import com.platform.usercenter.credits.core.network.host.ICreditHostProvider;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class CreditHostProviderH implements ICreditHostProvider {

    @Override
    public String getCnHost() {
        // Decoded again on every call; this class caches no result.
        return McCommonXor8Provider
                .getNormalStrByDecryptXOR8("`||x{2''akzmla|{%kdamf|%kf%|m{|89&\u007fifqgd&kge'");
    }

    @Override
    public String getSgHost() {
        return McCommonXor8Provider
                .getNormalStrByDecryptXOR8("`||x{2''akzmla|{%kdamf|%{o%|m{|89&\u007fifqgd&kge'");
    }

    @Override
    public String getInHost() {
        return McCommonXor8Provider
                .getNormalStrByDecryptXOR8("`||x{2''akzmla|{%kdamf|%af%|m{|89&\u007fifqgd&kge'");
    }
}
