package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Request of the offline stores near a place. VipHomeViewModel.getOfflineStoreData passes on what
 * the home's store observer gives it (card code, longitude, latitude, city code, region code), so
 * the fields are named after those values, in the order that method hands them in.
 */
@Keep
public class OfflineStoreParam extends BaseParam {
    public String displayMode;
    public String regionCode;
    public String cityCode;
    public String longitude;
    public String latitude;
    public String cardCode;

    public OfflineStoreParam(String displayMode, String regionCode, String cityCode,
                             String longitude, String latitude, String cardCode) {
        this.displayMode = displayMode;
        this.regionCode = regionCode;
        this.cityCode = cityCode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.cardCode = cardCode;
    }
}
