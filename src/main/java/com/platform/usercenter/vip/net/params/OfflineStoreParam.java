package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Request of the offline stores near the given address.
 */
@Keep
public class OfflineStoreParam extends BaseParam {
    public String displayMode;
    public String brandCode;
    public String countryCode;
    public String provinceName;
    public String locale;
    public String address;

    public OfflineStoreParam(String displayMode, String brandCode, String countryCode,
                             String provinceName, String locale, String address) {
        this.displayMode = displayMode;
        this.brandCode = brandCode;
        this.countryCode = countryCode;
        this.provinceName = provinceName;
        this.locale = locale;
        this.address = address;
    }
}
