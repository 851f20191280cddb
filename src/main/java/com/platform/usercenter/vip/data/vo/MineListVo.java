/*
 * Holds an ordered list of typed cards and defines field-by-field equality for the list and for
 * every card type. Each card is a MineBean subclass with its own list of Contents.
 * MineListVo.equals walks both lists in order and hands each pair to the element's own equals.
 * Each subclass then checks its cardCode, any extra fields, and its Contents list, whose items
 * compare that card's string fields. Every string comparison goes through TextUtils.equals, so two
 * nulls match but null and an empty string do not.
 */
package com.platform.usercenter.vip.data.vo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * @Desc : 个人中心Vo
 */
@Keep
public class MineListVo {

    /**
     * Ordered card list. Its order matters to equals, and equals reads the size of this list and
     * of the other instance's list directly, so both lists are expected to be non-null.
     */
    private List<MineBean> mineBeans;

    /**
     * Two instances are equal only when their lists have the same length and each pair at the same
     * index matches. For example, lists of 3 and 2 cards differ at the size check without any card
     * being looked at. Each pair is compared by calling equals on the other list's element, so
     * that element's runtime type decides which rules apply.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof MineListVo)) {
            return false;
        }
        MineListVo compare = (MineListVo) obj;
        if (compare.mineBeans.size() != mineBeans.size()) {
            return false;
        }
        List<MineBean> items = compare.mineBeans;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).equals(mineBeans.get(i))) {
                return false;
            }
        }
        return true;
    }

    public List<MineBean> getMineBeans() {
        return mineBeans;
    }

    public void setMineBeans(List<MineBean> mineBeans) {
        this.mineBeans = mineBeans;
    }

    /**
     * Base card type carrying only cardCode. It keeps Object's equals, so a plain MineBean in the
     * list matches only the very same instance, while each subclass below replaces that with a
     * field comparison.
     */
    @Keep
    public static class MineBean {
        /**
         * Every subclass's equals compares this field with TextUtils.equals.
         */
        public String cardCode;
    }

    @Keep
    public static class TopEntranceBean extends MineBean {
        private List<Contents> contents;

        /**
         * Matches only another TopEntranceBean with the same cardCode and equal contents. The
         * steps below settle nulls first, then length, then each item in order, and the other card
         * types repeat the same sequence.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof TopEntranceBean)) {
                return false;
            }
            TopEntranceBean compare = (TopEntranceBean) obj;
            if (!TextUtils.equals(compare.cardCode, cardCode)) {
                return false;
            }
            // Two null lists count as equal, but a null list never matches an empty one: null
            // versus a list of size 0 fails at the next check.
            if (compare.contents == null && this.contents == null) {
                return true;
            }
            if (compare.contents == null || this.contents == null) {
                return false;
            }
            if (compare.contents.size() != this.contents.size()) {
                return false;
            }
            // Items are compared index by index, so the same items in a different order make the
            // cards unequal.
            for (int i = 0; i < compare.contents.size(); i++) {
                if (!compare.contents.get(i).equals(this.contents.get(i))) {
                    return false;
                }
            }
            return true;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setContents(List<Contents> contents) {
            this.contents = contents;
        }

        /**
         * Item of a top entrance card; two items match when both linkInfo and imageUrl match.
         */
        @Keep
        public static class Contents {
            public String imageUrl;
            public String linkInfo;

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof Contents)) {
                    return false;
                }
                Contents compare = (Contents) obj;
                return TextUtils.equals(compare.linkInfo, this.linkInfo)
                        && TextUtils.equals(compare.imageUrl, this.imageUrl);
            }
        }
    }

    /**
     * Same equality rules as TopEntranceBean, with its own Contents type that compares linkInfo
     * and btnText.
     */
    @Keep
    public static class SignButtonBean extends MineBean {
        private List<Contents> contents;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof SignButtonBean)) {
                return false;
            }
            SignButtonBean compare = (SignButtonBean) obj;
            if (!TextUtils.equals(compare.cardCode, cardCode)) {
                return false;
            }
            if (compare.contents == null && this.contents == null) {
                return true;
            }
            if (compare.contents == null || this.contents == null) {
                return false;
            }
            if (compare.contents.size() != this.contents.size()) {
                return false;
            }
            for (int i = 0; i < compare.contents.size(); i++) {
                if (!compare.contents.get(i).equals(this.contents.get(i))) {
                    return false;
                }
            }
            return true;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setContents(List<Contents> contents) {
            this.contents = contents;
        }

        @Keep
        public static class Contents {
            public String linkInfo;

            public String btnText;

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof Contents)) {
                    return false;
                }
                Contents compare = (Contents) obj;
                return TextUtils.equals(compare.linkInfo, this.linkInfo)
                        && TextUtils.equals(compare.btnText, this.btnText);
            }
        }
    }

    /**
     * Same null, size and order rules as TopEntranceBean; each Contents item must match on all
     * five of its strings.
     */
    @Keep
    public static class VipCardBean extends MineBean {
        private List<Contents> contents;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof VipCardBean)) {
                return false;
            }
            VipCardBean compare = (VipCardBean) obj;
            if (!TextUtils.equals(compare.cardCode, cardCode)) {
                return false;
            }
            if (compare.contents == null && this.contents == null) {
                return true;
            }
            if (compare.contents == null || this.contents == null) {
                return false;
            }
            if (compare.contents.size() != this.contents.size()) {
                return false;
            }
            for (int i = 0; i < compare.contents.size(); i++) {
                if (!compare.contents.get(i).equals(this.contents.get(i))) {
                    return false;
                }
            }
            return true;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setContents(List<Contents> contents) {
            this.contents = contents;
        }

        @Keep
        public static class Contents {
            public String iconUrl;
            public String title;
            public String subTitle;
            public String linkInfo;
            public String imageUrl;

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof Contents)) {
                    return false;
                }
                Contents compare = (Contents) obj;
                return TextUtils.equals(compare.linkInfo, this.linkInfo)
                        && TextUtils.equals(compare.title, this.title)
                        && TextUtils.equals(compare.subTitle, this.subTitle)
                        && TextUtils.equals(compare.imageUrl, this.imageUrl)
                        && TextUtils.equals(compare.iconUrl, this.iconUrl);
            }
        }
    }

    /**
     * Follows the TopEntranceBean equality rules; its Contents compare title, assetValue and
     * linkInfo, all held as strings.
     */
    @Keep
    public static class AssetAllocationBean extends MineBean {
        private List<Contents> contents;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof AssetAllocationBean)) {
                return false;
            }
            AssetAllocationBean compare = (AssetAllocationBean) obj;
            if (!TextUtils.equals(compare.cardCode, cardCode)) {
                return false;
            }
            if (compare.contents == null && this.contents == null) {
                return true;
            }
            if (compare.contents == null || this.contents == null) {
                return false;
            }
            if (compare.contents.size() != this.contents.size()) {
                return false;
            }
            for (int i = 0; i < compare.contents.size(); i++) {
                if (!compare.contents.get(i).equals(this.contents.get(i))) {
                    return false;
                }
            }
            return true;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setContents(List<Contents> contents) {
            this.contents = contents;
        }


        @Keep
        public static class Contents {
            public String title;
            public String assetValue;
            public String linkInfo;

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof Contents)) {
                    return false;
                }
                Contents compare = (Contents) obj;
                return TextUtils.equals(compare.linkInfo, this.linkInfo)
                        && TextUtils.equals(compare.assetValue, this.assetValue)
                        && TextUtils.equals(compare.title, this.title);
            }
        }
    }

    /**
     * Card with a title, button fields, a red flag, an optional CloudMessage and a content list,
     * all of which take part in equals.
     */
    @Keep
    public static class CloudCardBean extends MineBean {
        public String title;
        public String buttonState;
        public int buttonType;
        public boolean isRed;
        private CloudMessage cloudMessage;
        private List<Contents> contents;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof CloudCardBean)) {
                return false;
            }
            CloudCardBean compare = (CloudCardBean) obj;
            // Any differing scalar field or CloudMessage ends the check before the list is looked
            // at. A null cloudMessage in the other card matches only a null here; otherwise the
            // comparison runs through CloudMessage.equals on the other card's value.
            if (!TextUtils.equals(compare.title, title) || !TextUtils.equals(compare.cardCode, cardCode)
                    || !TextUtils.equals(compare.buttonState, buttonState)
                    || compare.buttonType != buttonType
                    || compare.isRed != isRed || !(compare.cloudMessage == null ? cloudMessage == null
                    : compare.cloudMessage.equals(cloudMessage))) {
                return false;
            }
            if (compare.contents == null && this.contents == null) {
                return true;
            }
            if (compare.contents == null || this.contents == null) {
                return false;
            }
            if (compare.contents.size() != this.contents.size()) {
                return false;
            }
            for (int i = 0; i < compare.contents.size(); i++) {
                if (!compare.contents.get(i).equals(this.contents.get(i))) {
                    return false;
                }
            }
            return true;
        }

        public CloudMessage getCloudMessage() {
            return cloudMessage;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setCloudMessage(CloudMessage cloudMessage) {
            this.cloudMessage = cloudMessage;
        }

        public void setContents(List<Contents> contents) {
            this.contents = contents;
        }

        /**
         * Items match on linkInfo, iconUrl, title and subTitle.
         */
        @Keep
        public static class Contents {
            public String iconUrl;
            public String title;
            public String subTitle;
            public String linkInfo;

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof Contents)) {
                    return false;
                }
                Contents compare = (Contents) obj;
                return TextUtils.equals(compare.linkInfo, this.linkInfo)
                        && TextUtils.equals(compare.iconUrl, this.iconUrl)
                        && TextUtils.equals(compare.title, this.title)
                        && TextUtils.equals(compare.subTitle, this.subTitle);
            }
        }

        /**
         * Extends MineBean, so it carries its own cardCode. Its equals compares that cardCode
         * together with the two capacity strings, the three link strings, and the used and total
         * counts.
         */
        @Keep
        public static class CloudMessage extends MineBean {
            public long total;
            public long used;
            public String usedCapacity;
            public String totalCapacity;
            public String cloudLinkinfo;
            public String gradeLinkinfo;
            public String manageLinkinfo;

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof CloudMessage)) {
                    return false;
                }
                CloudMessage compare = (CloudMessage) obj;
                return TextUtils.equals(compare.usedCapacity, this.usedCapacity)
                        && TextUtils.equals(compare.cardCode, this.cardCode)
                        && TextUtils.equals(compare.totalCapacity, this.totalCapacity)
                        && TextUtils.equals(compare.manageLinkinfo, this.manageLinkinfo)
                        && TextUtils.equals(compare.gradeLinkinfo, this.gradeLinkinfo)
                        && TextUtils.equals(compare.cloudLinkinfo, this.cloudLinkinfo)
                        && compare.used == this.used
                        && compare.total == this.total;
            }
        }
    }

    /**
     * Card whose equality also depends on title and pos, so the same card at another pos counts as
     * a different card.
     */
    @Keep
    public static class UnSlideBean extends MineBean {
        public String title;
        public int pos;
        private List<Contents> contents;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof UnSlideBean)) {
                return false;
            }
            UnSlideBean compare = (UnSlideBean) obj;
            if (!TextUtils.equals(compare.title, title) || compare.pos != pos
                    || !TextUtils.equals(compare.cardCode, cardCode)) {
                return false;
            }
            if (compare.contents == null && this.contents == null) {
                return true;
            }
            if (compare.contents == null || this.contents == null) {
                return false;
            }
            if (compare.contents.size() != this.contents.size()) {
                return false;
            }
            for (int i = 0; i < compare.contents.size(); i++) {
                if (!compare.contents.get(i).equals(this.contents.get(i))) {
                    return false;
                }
            }
            return true;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setContents(List<Contents> etsBeans) {
            this.contents = etsBeans;
        }

        /**
         * Items match on linkInfo, imageUrl and title.
         */
        @Keep
        public static class Contents {
            public String title;
            public String linkInfo;
            public String imageUrl;

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof Contents)) {
                    return false;
                }
                Contents compare = (Contents) obj;
                return TextUtils.equals(compare.linkInfo, this.linkInfo)
                        && TextUtils.equals(compare.imageUrl, this.imageUrl)
                        && TextUtils.equals(compare.title, this.title);
            }
        }
    }

    /**
     * Uses the TopEntranceBean equality rules; its Contents match on imageUrl and linkInfo, the
     * same two fields as the top entrance items. The two Contents classes are still distinct
     * types, so an item of one never equals an item of the other.
     */
    @Keep
    public static class ResourceSwiperBean extends MineBean {
        private List<Contents> contents;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof ResourceSwiperBean)) {
                return false;
            }
            ResourceSwiperBean compare = (ResourceSwiperBean) obj;
            if (!TextUtils.equals(compare.cardCode, cardCode)) {
                return false;
            }
            if (compare.contents == null && this.contents == null) {
                return true;
            }
            if (compare.contents == null || this.contents == null) {
                return false;
            }
            if (compare.contents.size() != this.contents.size()) {
                return false;
            }
            for (int i = 0; i < compare.contents.size(); i++) {
                if (!compare.contents.get(i).equals(this.contents.get(i))) {
                    return false;
                }
            }
            return true;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setContents(List<Contents> contents) {
            this.contents = contents;
        }

        @Keep
        public static class Contents {
            public String imageUrl;
            public String linkInfo;

            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof Contents)) {
                    return false;
                }
                Contents compare = (Contents) obj;
                return TextUtils.equals(compare.linkInfo, this.linkInfo)
                        && TextUtils.equals(compare.imageUrl, this.imageUrl);
            }
        }
    }
}
