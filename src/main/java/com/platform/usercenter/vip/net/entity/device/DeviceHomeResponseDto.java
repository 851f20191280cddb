/*
 * Models the device home response as a list of cards, each with a code, name, extra text, tracking
 * id and sub-cards, plus nested DTOs for usage, e-card, security and traffic. The usage, e-card
 * and security DTOs share one pattern. On the first getLinkInfo call, LinkInfoHelp turns the raw
 * link read from the response into a LinkInfo. The result is cached in a private field and the raw
 * field is then cleared, so the raw link is usable only until that first call.
 */
package com.platform.usercenter.vip.net.entity.device;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.util.List;

@Keep
public class DeviceHomeResponseDto {

    /**
     * Code strings grouped by name prefix. The MAINTENANCE_ constants hold shorter values than
     * their names, for example MAINTENANCE_OCLOUD is "OCLOUD", so compare by value.
     */
    public static final String TOP_QUICK_ENTRANCE = "TOP_QUICK_ENTRANCE";
    public static final String DEVICE_USE_STATUS = "DEVICE_USE_STATUS";
    public static final String DEVICE_INFO = "DEVICE_INFO";

    public static final String DEVICE_EXTRA_SERVICE = "DEVICE_EXTRA_SERVICE";
    public static final String MAINTENANCE_OCLOUD = "OCLOUD";
    public static final String MAINTENANCE_RECYCLE_ESTIMATE = "RECYCLE_ESTIMATE";
    public static final String MAINTENANCE_SERACH = "SERACH";
    public static final String MAINTENANCE_SYSTEM_UPDATE = "SYSTEM_UPDATE";

    public static final String RECOMMENDATION = "RECOMMENDATION";

    public List<DeviceHomeCardDto> cardList;

    @Keep
    public static class DeviceHomeCardDto {
        public String cardCode;
        public String cardName;
        public String ext;
        public String trackId;
        /**
         * Read from the JSON key contentList.
         */
        @SerializedName("contentList")
        public List<DeviceSubCardDto> subCardList;
    }

    @Keep
    public static class DeviceSubCardDto {

        public String imageUrl;
        public String name;
        public String title;
        public String trackId;

        public String ext;
        /**
         * Here the link is a plain String, unlike the LinkDataAccount links in the other nested
         * DTOs.
         */
        public String linkInfo;
    }

    @Keep
    public static class UsageDto{
        public int mostUsedAppType;
        public String mostUsedAppTypeName;
        private LinkInfo realLinkInfo;
        public LinkDataAccount linkInfo;
        public String rankShowType;
        public String rankShowValue;

        /**
         * Converts the raw link once with the given context and caches the result. After this call
         * linkInfo is null, so any code needing the raw link must read it before calling here.
         */
        public LinkInfo getLinkInfo(Context context) {
            if (realLinkInfo == null) {
                realLinkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, linkInfo);
                linkInfo = null;
            }
            return realLinkInfo;
        }
    }

    @Keep
    public static class EcardDto{
        private LinkInfo realLinkInfo;
        public LinkDataAccount linkInfo;
        public String description;
        public String ecardStatus;
        public String logoImgUrl;
        public String placeholder;
        public String policyCount;
        public String securityDays;
        /**
         * Same convert-once-and-clear logic as UsageDto.getLinkInfo.
         */
        public LinkInfo getLinkInfo(Context context) {
            if (realLinkInfo == null) {
                realLinkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, linkInfo);
                linkInfo = null;
            }
            return realLinkInfo;
        }
    }
    @Keep
    public static class SecurityDto{
        private LinkInfo realLinkInfo;
        public LinkDataAccount linkInfo;

        /**
         * Same convert-once-and-clear logic as UsageDto.getLinkInfo.
         */
        public LinkInfo getLinkInfo(Context context) {
            if (realLinkInfo == null) {
                realLinkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, linkInfo);
                linkInfo = null;
            }
            return realLinkInfo;
        }
    }
    /**
     * Traffic ranking fields with no link. DeviceHomeTrafficVo copies all of them except
     * mostUsedAppType.
     */
    @Keep
    public static class TrafficDto{
        public int mostUsedAppType;
        public String mostUsedAppTypeName;
        public String rankShowType;
        public String rankShowValue;
        public String appTypeString;
    }
}
