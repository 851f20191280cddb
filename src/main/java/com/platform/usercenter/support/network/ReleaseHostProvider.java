/*
 * Release host provider: each region getter decodes its own fixed string, so China, India and
 * other regions get separate hosts. HostManager uses it for environments 0 and 4 and for any
 * unrecognized environment value.
 */
package com.platform.usercenter.support.network;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class ReleaseHostProvider implements IHostProvider {

    @Override
    public String getCnHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%kf&`mq|ixegja&kge'");
    }

    @Override
    public String getInHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%af&`mq|ixegjadm&kge'");
    }

    @Override
    public String getSgHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%{o&`mq|ixegjadm&kge'");
    }
}
