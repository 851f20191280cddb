package com.heytap.store.homemodule.data.coupon;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The coupons of one coupon module (getPurposeCouponsApp).
 */
@Keep
public class HomeGetCouponListResponse {
    public int code;
    public List<CouponInfo> data;

    public List<CouponInfo> getData() {
        return data;
    }

    /** One coupon as the server gives it; status 1 is already claimed, 2 is out of stock. */
    @Keep
    public static class CouponInfo {
        public long couponActivityId;
        public String couponMid = "";
        public String amount = "";
        public String memberType = "";
        public String useCondition = "";
        public String useScope = "";
        public String link = "";
        public int status;
    }
}
