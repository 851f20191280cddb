/*
 * Game-rights card data: header fields plus items. Each item parses its JSON link string lazily
 * into a LinkDataAccount and then maps it to a router LinkInfo.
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
public class GameRightCardDto extends VipHomeDto.HomeDto {
    public String title;
    public String linkInfo;
    public String btnText;
    public int pos;
    public String name;
    public List<ItemData> contents;

    public LinkDataAccount linkDataAccount;


    public static class ItemData {
        public String btnText = "";
        public String title = "";
        public String subTitle = "";
        public String imageUrl = "";
        public String iconUrl;
        /**
         * Unlike CarouselCardDto.ItemData, memberSysId and pos are strings here.
         */
        public String memberSysId;
        public String memberGrade;
        public String pos;
        public String label = "";
        public int id;
        public String linkInfo;


        public LinkDataAccount linkDataAccount;

        /**
         * Parses linkInfo on the first call and caches the result. A preset linkDataAccount takes
         * precedence over linkInfo, and a null parse result is retried on the next call.
         */
        public LinkDataAccount getLinkDataAccount() {
            if (linkDataAccount == null) {
                linkDataAccount = JsonUtil.stringToClass(linkInfo, LinkDataAccount.class);
            }
            return linkDataAccount;
        }


        /**
         * Returns null when getLinkDataAccount has nothing, so callers must handle a missing link.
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
