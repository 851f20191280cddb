package com.platform.usercenter.credits;

import android.content.Context;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * Member brand supplied by the host; the brand string goes to the credit server as memberBrand.
 */
@Keep
public interface UcMemberInfoDispatcher {

    Brand getMemberBrand(Context context);

    @Keep
    enum Brand {
        BRAND_RED(McCommonXor8Provider.getBrandRed()),
        BRAND_GREEN(McCommonXor8Provider.getBrandGreen()),
        BRAND_ORANGE(McCommonXor8Provider.getBrandOrange());

        private final String brand;

        Brand(String brand) {
            this.brand = brand;
        }

        public String getBrand() {
            return brand;
        }
    }
}
