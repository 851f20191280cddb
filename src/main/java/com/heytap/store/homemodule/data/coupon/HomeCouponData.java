/*
 * Turns one server CouponInfo into the card model of the home coupon module, copying its fields
 * and deriving the button label and flags from status. Two of the labels come from app string
 * resources, so the application must be reachable through ContextGetterUtils.getApp when
 * fromCouponInfo runs.
 */
package com.heytap.store.homemodule.data.coupon;

import androidx.annotation.Keep;

import android.content.res.Resources;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.sdk.R;

/**
 * One coupon card of the home coupon module, with the state of its action button: claimable,
 * claimed (the button then opens the coupon's link) or out of stock.
 */
@Keep
public class HomeCouponData {
    public String code = "";
    public long couponActivityId;
    public String couponMid = "";
    public String amount = "";
    public String memberType = "";
    public String useCondition = "";
    public String useScope = "";
    public String link = "";
    public String action = "";
    public boolean actionDisable;
    /**
     * fromCouponInfo leaves this false; isActionHidden reads it.
     */
    public boolean actionHidden;
    public boolean got;
    public boolean goToLink;

    public static HomeCouponData fromCouponInfo(String code, HomeGetCouponListResponse.CouponInfo info) {
        HomeCouponData data = new HomeCouponData();
        data.code = code;
        data.couponActivityId = info.couponActivityId;
        data.couponMid = info.couponMid;
        data.amount = info.amount;
        data.memberType = info.memberType;
        data.useCondition = info.useCondition;
        data.useScope = info.useScope;
        data.link = info.link;
        Resources res = ContextGetterUtils.getApp().getResources();
        // Status 1 (claimed) sets got and goToLink and keeps the button enabled. Status 2 (out of
        // stock) sets actionDisable. Any other value, such as 0, gets the literal label with every
        // flag left false.
        if (info.status == 1) {
            data.action = res.getString(R.string.pf_home_coupon_action_received);
            data.got = true;
            data.goToLink = true;
        } else if (info.status == 2) {
            data.action = res.getString(R.string.pf_home_coupon_action_out_of_stock);
            data.actionDisable = true;
        } else {
            data.action = "领取";
        }
        return data;
    }

    public boolean isActionHidden() {
        return actionHidden;
    }

    public boolean isGot() {
        return got;
    }
}
