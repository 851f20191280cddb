/*
 * Business header whose OS header depends on whether an external info dispatcher is registered:
 * without one the UCDefaultBizHeader default applies, and with one a lazily built
 * DispatcherOsHeader forwards to the dispatcher.
 */
package com.veldatia.credits;

import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.mcnetwork.header.IOsHeader;
import com.platform.usercenter.mcnetwork.header.UCDefaultBizHeader;

public class CreditOsHeader extends UCDefaultBizHeader {

    public IOsHeader osHeader;

    @Override
    public IOsHeader getOsHeader() {
        if (UcCreditDispatcherManager.getInstance().getExternalInfoDispatcher() == null) {
            return super.getOsHeader();
        } else {
            // Built on first need and reused for later calls.
            if (osHeader == null) {
                osHeader = new DispatcherOsHeader();
            }
            return osHeader;
        }
    }
}
