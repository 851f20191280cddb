/*
 * Card data whose items carry their begin, end and server times as strings, with isCache as a flag
 * on the card. Each item parses its linkInfo JSON into a LinkDataAccount on first use and maps it
 * to a router LinkInfo.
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
public class HuodongCenterCardDto extends VipHomeDto.HomeDto {
    public String title;
    public String linkInfo;
    public String btnText;
    public int pos;
    public String name;

    public List<ItemData> contents;

    public boolean isCache;

    public LinkDataAccount linkDataAccount;


    public static class ItemData {
        public String contentId;
        public String title = "";
        /**
         * The times stay strings; nothing here parses or compares them.
         */
        public String beginTime = "";
        public String imageUrl = "";
        public String linkInfo;
        public String endTime;
        public String serverTime = "";
        public String label = "";


        public LinkDataAccount linkDataAccount;

        /**
         * A preset linkDataAccount skips parsing, and a null parse result is retried on the next
         * call.
         */
        public LinkDataAccount getLinkDataAccount() {
            if (linkDataAccount == null) {
                linkDataAccount = JsonUtil.stringToClass(linkInfo, LinkDataAccount.class);
            }
            return linkDataAccount;
        }


        /**
         * Returns null when no account is available.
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
