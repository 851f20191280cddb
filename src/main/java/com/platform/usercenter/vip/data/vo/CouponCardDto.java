/*
 * Coupon card data: header fields plus items, and each item can turn its JSON link string into a
 * router LinkInfo. getLinkInfo calls getLinkDataAccount, which parses linkInfo once and caches the
 * result in linkDataAccount.
 */
package com.platform.usercenter.vip.data.vo;

import android.content.Context;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.util.List;

@Keep
public class CouponCardDto extends VipHomeDto.HomeDto {
    public String title;
    public int pos;
    public String name;

    public List<ItemData> contents;
    public String linkInfo;
    public LinkDataAccount linkDataAccount;
    public String btnText;

    public static class ItemData {
        public String btnText = "";
        public String imageUrl = "";
        public int id;
        public String linkInfo;
        public String title = "";
        public String subTitle = "";//副标题
        public String iconUrl;
        public int pos;

        public String levelName = "";

        /**
         * Kept as a string, not a number.
         */
        public String rewardsPoints;//需要权益权益的积分

        public String rightsId = "";//权益的id


        public int couponValue = 0;//优惠的金额


        public LinkDataAccount linkDataAccount;

        /**
         * If the field is already set, linkInfo is ignored. If parsing yields null, parsing is
         * repeated on every later call.
         */
        public LinkDataAccount getLinkDataAccount() {
            if (linkDataAccount == null) {
                linkDataAccount = JsonUtil.stringToClass(linkInfo, LinkDataAccount.class);
            }
            return linkDataAccount;
        }

        /**
         * Returns null when no account can be obtained from linkInfo, so callers must check the
         * result before routing.
         */
        public LinkInfo getLinkInfo(Context context) {
            LinkDataAccount account = getLinkDataAccount();
            if (account != null) {
                return LinkInfoHelp.getLinkInfoFromAccount(context, account);
            }
            return null;
        }
    }

}
