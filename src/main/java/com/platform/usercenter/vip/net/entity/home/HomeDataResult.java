/*
 * Holds the home page payload and turns its raw cards into typed card DTOs. parseCardString2Dto
 * converts each cardList entry to a JSON tree and dispatches on its cardCode in handleItem.
 * handleItem appends each DTO that passes its content-count rule to dtoCardList. TOP_ENTRANCE goes
 * to topMenuDto instead. MEMBER_CARD_INFO waits in a per-parse group and is attached to the
 * member-info card after all cards are read. getUnSlideLayoutType picks the UNSLIDE layout from
 * screen width and item count.
 */
package com.platform.usercenter.vip.net.entity.home;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.data.vo.CarouselCardDto;
import com.platform.usercenter.vip.data.vo.CouponCardDto;
import com.platform.usercenter.vip.data.vo.GameRightCardDto;
import com.platform.usercenter.vip.data.vo.HuodongCenterCardDto;
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.utils.CardJsonHelper;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HomeDataResult {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public Object standardToolbarList;
    public VipHomeDto.TopEntranceDto topMenuDto;
    /**
     * 是否展开背景Header
     */
    public boolean displayHeaderBackground;
    public String backgroundImgUrl;
    /**
     * Raw card objects as received. Each must serialize to a JSON object, or getAsJsonObject
     * throws IllegalStateException.
     */
    public List<Object> cardList;
    public String extraParam;
    /**
     * 是否还有翻页
     */
    public boolean isEnd;
    /**
     * Starts true for every new instance, including those made by copy.
     */
    public boolean isCache = true; // 是否缓存的
    /**
     * Parsed, displayable cards in cardList order. handleItem creates the list on first use and
     * each parse clears it, so it stays null if no card ever passes.
     */
    public List<VipHomeDto.HomeDto> dtoCardList;

    public HomeDataUserInfoDto userInfo;

    @WorkerThread
    public static void parseCardString2Dto(HomeDataResult homeDataResult, boolean isCache) {
        if (homeDataResult.cardList == null) {
            return;
        }
        long curTime = System.currentTimeMillis();
        Gson gson = CardJsonHelper.getGson();
        if (homeDataResult.dtoCardList != null) {
            homeDataResult.dtoCardList.clear();
        }
        // One group per parse holds the member-info card and the member-card data, which may
        // arrive in either order.
        VipHomeDto.OppoMemberTmpGroup tmpGroup = new VipHomeDto.OppoMemberTmpGroup();
        for (Object card : homeDataResult.cardList) {
            JsonElement jsonTree = gson.toJsonTree(card);
            JsonObject jsonObject = jsonTree.getAsJsonObject();
            if (!jsonObject.has("cardCode")) {
                // 缺少cardCode字段不显示
                continue;
            }
            // A code that matches no case in handleItem adds nothing, so that card is dropped
            // without notice.
            handleItem(homeDataResult, gson, jsonTree, jsonObject.get("cardCode").getAsString(), tmpGroup, isCache);
        }
        // Attaching happens only after the loop because the member-card data may come after the
        // member-info card. With no member-info card, that data is discarded.
        if (tmpGroup.vo != null) {
            tmpGroup.vo.memberInfo = tmpGroup.dto;
        }
        McLogUtil.d("HomeDataResult", "PageMonitor parseCardString2Dto " + (System.currentTimeMillis() - curTime));
    }

    // 内容个数在一行与两行之间时使用1001，否则使用1000
    private static int getUnSlideLayoutType(VipHomeDto.UnSlideDto unSlideDto) {
        // getExt and getContents must be non-null here, or this throws NullPointerException.
        int type = 1000;
        // A zero in either column count resets both to 5 and 8. This changes the DTO itself, so
        // later readers see those values.
        if (unSlideDto.getExt().getPhoneCol() == 0 || unSlideDto.getExt().getPadCol() == 0) {
            unSlideDto.getExt().setPhoneCol(5);
            unSlideDto.getExt().setPadCol(8);
        }
        // When isGridLeast8 reports true, padCol sets the bounds; otherwise phoneCol does.
        if (ScreenAdapterUtil.isGridLeast8(McBaseApp.getContext())) {
            // Both bounds are strict. With padCol 8, 9 to 15 items give 1001, while exactly 8 or
            // 16 stay 1000.
            if (unSlideDto.getContents().size() > unSlideDto.getExt().getPadCol()
                    && unSlideDto.getContents().size() < unSlideDto.getExt().getPadCol() * 2
            ) {
                type = 1001;
            }
        } else if (unSlideDto.getContents().size() > unSlideDto.getExt().getPhoneCol()
                && unSlideDto.getContents().size() < unSlideDto.getExt().getPhoneCol() * 2) {
            type = 1001;
        }
        return type;
    }

    @NonNull
    public HomeDataResult copy() {
        HomeDataResult result = new HomeDataResult();
        result.cardList = this.cardList;
        result.backgroundImgUrl = this.backgroundImgUrl;
        result.userInfo = this.userInfo;
        return result;
    }

    /**
     * 解析卡片
     *
     * @param homeDataResult
     * @param gson
     * @param jsonTree
     * @param cardCode
     */
    private static void handleItem(HomeDataResult homeDataResult, Gson gson, JsonElement jsonTree, String cardCode, VipHomeDto.OppoMemberTmpGroup tmpGroup, boolean isCache) {
        // Holds the one DTO to append. It stays null for unknown codes, for cards that fail their
        // checks and for the two codes stored elsewhere.
        VipHomeDto.HomeDto dto = null;
        switch (cardCode) {
            case "RESOURCE_SWIPER":
                CarouselCardDto carouselCardDto = gson.fromJson(jsonTree, CarouselCardDto.class);
                dto = carouselCardDto;
                break;
            case "UNSLIDE":
                VipHomeDto.UnSlideDto unSlideDto = gson.fromJson(jsonTree, VipHomeDto.UnSlideDto.class);
                if (unSlideDto != null) {
                    // The layout type is fixed at parse time from the screen in effect at that
                    // moment.
                    unSlideDto.setLayoutType(getUnSlideLayoutType(unSlideDto));
                }
                dto = unSlideDto;
                break;
            case "OPPO_MEMBER_INFO":
                // A later member-info card replaces an earlier one in the group, so only the last
                // gets the member-card data. Every one parsed is still added to the list.
                tmpGroup.vo = gson.fromJson(jsonTree, VipHomeDto.OppoMemberInfoVo.class);
                if (tmpGroup.vo != null) {
                    // extConfig is parsed only when the card carried no extConfigDto. isCache is
                    // set only in that branch, so other member-info cards keep whatever isCache
                    // was parsed.
                    if (tmpGroup.vo.extConfigDto == null) {
                        if (tmpGroup.vo.extConfig != null) {
                            tmpGroup.vo.extConfigDto = gson.fromJson(tmpGroup.vo.extConfig, VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto.class);
                            tmpGroup.vo.isCache = isCache;
                        }
                    }
                }
                dto = tmpGroup.vo;
                break;
            case "MEMBER_CARD_INFO":
                // Kept for attachment after the loop and never added to dtoCardList itself; a
                // later MEMBER_CARD_INFO replaces an earlier one.
                tmpGroup.dto = gson.fromJson(jsonTree, VipHomeDto.MemberCardInfoDto.class);
                break;
            case "COUPONS": //必须是6个，否则不显示
                CouponCardDto couponCardDto = gson.fromJson(jsonTree, CouponCardDto.class);
                // The test is at least 6, so 7 or more also pass; null contents drop the card.
                if (couponCardDto != null && couponCardDto.contents != null && couponCardDto.contents.size() >= 6) {
                    dto = couponCardDto;
                }
                break;

            case "STORE":
                // STORE, USER_DEVICE_INFO and TASK are added with no content check.
                dto = gson.fromJson(jsonTree, VipHomeOfflineStoreDto.class);
                break;

            case "USER_DEVICE_INFO":
                dto = gson.fromJson(jsonTree, VipHomeDto.UserDeviceInfoDto.class);
                break;

            case "TASK":
                dto = gson.fromJson(jsonTree, VipHomeFeatureTaskDto.class);
                break;
            case "DOWN_SLIDE": //必须是4个，否则不显示
                VipHomeDto.RightsSlideDto rightsSlideDto = gson.fromJson(jsonTree, VipHomeDto.RightsSlideDto.class);
                // At least 4 items pass; 3 items or null contents drop the card.
                if (rightsSlideDto != null && rightsSlideDto.getContents() != null && rightsSlideDto.getContents().size() >= 4) {
                    dto = rightsSlideDto;
                }
                break;
            case "SPECIAL_AREA_ONE": //个数必须6个， 不是6个，则不显示
                VipHomeDto.SpecialAreaOneDto specialArea2Dto = gson.fromJson(jsonTree, VipHomeDto.SpecialAreaOneDto.class);
                if (specialArea2Dto != null && specialArea2Dto.getContents() != null && specialArea2Dto.getContents().size() >= 6) {
                    dto = specialArea2Dto;
                }
                break;

            case "SPECIAL_AREA_TWO": //必须2个，必须有左右（左边contents>=2，右边contents>=2），否则不显示
                VipHomeDto.SpecialAreaTwoDto specialAreaDto = gson.fromJson(jsonTree, VipHomeDto.SpecialAreaTwoDto.class);
                // Only the first two entries are checked, and each needs a non-null contents list
                // of at least 2. Entries past the second are kept without a check.
                if (specialAreaDto != null && specialAreaDto.getContents() != null && specialAreaDto.getContents().size() >= 2) {
                    VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo leftCard = specialAreaDto.getContents().get(0);
                    VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo rightCard = specialAreaDto.getContents().get(1);
                    if (leftCard != null && leftCard.getContents() != null && leftCard.getContents().size() >= 2
                            && rightCard != null && rightCard.getContents() != null && rightCard.getContents().size() >= 2) {
                        dto = specialAreaDto;
                    }
                }
                break;
            case "SLIDE":
                HuodongCenterCardDto huodongCenterCardDto = gson.fromJson(jsonTree, HuodongCenterCardDto.class);
                if (huodongCenterCardDto != null) {
                    // isCache is set even when the card is then dropped for having fewer than 3
                    // items.
                    huodongCenterCardDto.isCache = isCache;
                    if (huodongCenterCardDto.contents != null && huodongCenterCardDto.contents.size() >= 3) {
                        dto = huodongCenterCardDto;
                    }
                }
                break;

            case "TOP_ENTRANCE":
                // The top entrance becomes the page's topMenuDto rather than a list card, and a
                // second one overwrites the first.
                homeDataResult.topMenuDto = gson.fromJson(jsonTree, VipHomeDto.TopEntranceDto.class);
                break;

            case "CUSTOM":
                VipHomeDto.CustomDto customDto = gson.fromJson(jsonTree, VipHomeDto.CustomDto.class);
                // At least 4 items are needed.
                if (customDto != null && customDto.getContents() != null && customDto.getContents().size() >= 4) {
                    dto = customDto;
                }
                break;

            case "RIGHTS_SLIDE":
                GameRightCardDto gameRightCardDto = gson.fromJson(jsonTree, GameRightCardDto.class);
                // At least 3 items are needed.
                if (gameRightCardDto != null && gameRightCardDto.contents != null && gameRightCardDto.contents.size() >= 3) {
                    dto = gameRightCardDto;
                }
                break;
            case "NEWER_GIFT":
                NewerGiftCardDto newerGiftCardDto = gson.fromJson(jsonTree, NewerGiftCardDto.class);
                if (newerGiftCardDto != null) {
                    // As with SLIDE, isCache is recorded before the 3-item check.
                    newerGiftCardDto.isCache = isCache;
                    if (newerGiftCardDto.contents != null && newerGiftCardDto.contents.size() >= 3) {
                        dto = newerGiftCardDto;
                    }
                }
                break;
        }
        // Only cards that passed their checks are appended, in cardList order.
        if (dto != null) {
            if (homeDataResult.dtoCardList == null) {
                homeDataResult.dtoCardList = new ArrayList<VipHomeDto.HomeDto>();
            }
            homeDataResult.dtoCardList.add(dto);
        }
    }


}
