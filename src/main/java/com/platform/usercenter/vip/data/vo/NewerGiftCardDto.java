/*
 * Describes a home card with a button text, title, link and a list of ItemData entries. Each entry
 * can turn its linkInfo JSON into a LinkDataAccount and then into a LinkInfo for the given
 * Context.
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
public class NewerGiftCardDto extends VipHomeDto.HomeDto {
    public int pos;
    public String btnText;
    public List<ItemData> contents;
    public String name;
    public String title;
    public String linkInfo;
    public LinkDataAccount linkDataAccount;
    public boolean isCache = false;

    @Keep
    public static class ItemData {
        public int id;
        public String pos;
        /**
         * Most string fields start as empty strings, while linkInfo, memberSysId and pos start as
         * null.
         */
        public String contentId = "";
        public String iconUrl = "";
        public String imageUrl = "";
        public String title = "";
        public String subTitle = "";
        public String linkInfo;
        public String rightsId = "";
        public String memberSysId;
        public String btnText = "";
        public String extConfig = "";
        public LinkDataAccount linkDataAccount;

        /**
         * Parses linkInfo on the first call and keeps the result. If parsing yields null, the
         * field stays null, so the next call parses again.
         */
        public LinkDataAccount getLinkDataAccount() {
            if (linkDataAccount == null) {
                linkDataAccount = JsonUtil.stringToClass(linkInfo, LinkDataAccount.class);
            }
            return linkDataAccount;
        }

        /**
         * Returns null when there is no account. Otherwise getLinkDataAccount runs twice, and the
         * second call reuses the cached value.
         */
        public LinkInfo getLinkInfo(Context context) {
            if (getLinkDataAccount() != null) {
                return LinkInfoHelp.getLinkInfoFromAccount(context, getLinkDataAccount());
            }
            return null;
        }
    }

    /**
     * Holds leftTime, which starts as an empty string.
     */
    public static class ItemExtConfig {
        public String leftTime = "";
    }
}
