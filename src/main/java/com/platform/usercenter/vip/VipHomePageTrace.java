/*
 * Builds the tracking parameter maps for the member home page and the pages it leads to. These
 * include the message popup, the welfare center, daily welfare, local coupons, the carousel, tasks
 * and nearby stores. Each static method fills a fresh HashMap with fixed keys such as log_tag,
 * event_id and event_result plus the caller's values, then returns it wrapped by
 * Collections.unmodifiableMap. No state is shared between calls and no call order is required.
 * Sending the map anywhere is left to the caller.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static factory methods. A returned map rejects put, remove and clear with
 * UnsupportedOperationException, so a caller that needs extra fields must copy it into a new map
 * first.
 */
public class VipHomePageTrace {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private VipHomePageTrace() {
    }

    /*会员首页展示时上报push开关状态*/
    @NonNull
    public static Map<String, String> appPushStatus(@NonNull String pushOnOff) {
        // The capacity argument only sizes the initial table, and HashMap grows as needed. The
        // order of the put calls does not shape the result, since HashMap keeps no insertion
        // order.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "app_push_status");
        map.put("type", "view");
        // @NonNull is a lint annotation and is not checked at run time. A null pushOnOff would be
        // stored as a null value, which HashMap permits.
        map.put("push_on_off", pushOnOff);
        // The backing map never leaves this method, so the read-only view handed out cannot be
        // changed by anyone afterwards.
        return Collections.unmodifiableMap(map);
    }

    /*消息弹窗点击按钮上报*/
    @NonNull
    public static Map<String, String> clickBtn(@NonNull String trackId, @NonNull String messageId) {
        // Five entries: three fixed popup fields plus trackId and message_id. The trackId key is
        // camel case while the others use underscores; the popup page, carousel and dynamic-info
        // builders spell it the same way.
        Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "heytap_popup");
        map.put("event_id", "click_btn");
        map.put("event_result", "page");
        map.put("trackId", trackId);
        map.put("message_id", messageId);
        return Collections.unmodifiableMap(map);
    }

    /*消息弹窗点击提醒按钮上报*/
    @NonNull
    public static Map<String, String> clockBtn(@NonNull String messageId) {
        // Shares the log tag and event_result with clickBtn but has a different event_id and
        // carries only the message id, no trackId.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "heytap_popup");
        map.put("event_id", "clock_btn");
        map.put("event_result", "page");
        map.put("message_id", messageId);
        return Collections.unmodifiableMap(map);
    }

    /*福利中心商品上报*/
    @NonNull
    public static Map<String, String> commodity(@NonNull String commodityId) {
        // Filed under the welfare center log tag rather than the home tag. Unlike most builders
        // here, it also fixes page_mode and type, giving six entries.
        Map<String, String> map = new HashMap<>(6);
        map.put("log_tag", "welfare_center");
        map.put("event_id", "commodity");
        map.put("event_result", "page");
        map.put("commodity_id", commodityId);
        map.put("page_mode", "native_page");
        map.put("type", "view");
        return Collections.unmodifiableMap(map);
    }

    /*点击会员 我的权益 领卡领券.各个功能模块的功能按钮.上报*/
    @NonNull
    public static Map<String, String> creditCoupon(@NonNull String couponId) {
        // Same shape as dailyWelfare and expressService: home tag, a fixed event_id, one caller id
        // under its own key, and event_result page.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "credit_coupon");
        map.put("coupon_id", couponId);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*点击会员 我的权益 领卡领券 的查看更多*/
    @NonNull
    public static Map<String, String> creditCouponMore() {
        // Takes no input, so every call yields equal maps of three fixed entries.
        Map<String, String> map = new HashMap<>(3);
        map.put("log_tag", "index");
        map.put("event_id", "credit_coupon_more");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*点击会员 去完成的日常福利滑动页的各个功能模块 上报*/
    @NonNull
    public static Map<String, String> dailyWelfare(@NonNull String welfareId) {
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "daily_welfare");
        map.put("welfare_id", welfareId);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*点击会员 去完成的日常福利滑动页.点击查看更多*/
    @NonNull
    public static Map<String, String> dailyWelfareMore() {
        Map<String, String> map = new HashMap<>(3);
        map.put("log_tag", "index");
        map.put("event_id", "daily_welfare_more");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*打开日常福利页面时上报*/
    @NonNull
    public static Map<String, String> dailyWelfarePage() {
        // Page-open builders such as this one add a method_id key and use event_id page with
        // event_result empty. The log tag names the page itself rather than the home page.
        Map<String, String> map = new HashMap<>(4);
        map.put("method_id", "daily_welfare_page");
        map.put("log_tag", "daily_welfare");
        map.put("event_id", "page");
        map.put("event_result", "empty");
        return Collections.unmodifiableMap(map);
    }

    /*点击会员 我的权益 特色服务的各个功能模块的功能按钮.上报*/
    @NonNull
    public static Map<String, String> expressService(@NonNull String serviceId) {
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "express_service");
        map.put("service_id", serviceId);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*vip首页请求浮层信息数据统计*/
    @NonNull
    public static Map<String, String> getFloatGuideInfo(@NonNull String result, @NonNull String errMsg, @NonNull String vipHomeFloatGuideData) {
        // Unlike the action builders, all three payload values come from the caller and there is
        // no event_result or type key. The log tag is a fixed numeric string rather than a word,
        // and errMsg is camel case like trackId.
        Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "106");
        map.put("event_id", "getFloatGuideInfo");
        map.put("result", result);
        map.put("errMsg", errMsg);
        map.put("vip_home_float_guide_data", vipHomeFloatGuideData);
        return Collections.unmodifiableMap(map);
    }

    /*消息弹窗页面展示时上报*/
    @NonNull
    public static Map<String, String> heytapPopupPage(@NonNull String trackId, @NonNull String messageId) {
        // Uses the same popup log tag as clickBtn and clockBtn, so these three maps differ in
        // event_id: page here versus the two button ids. This one also adds method_id.
        Map<String, String> map = new HashMap<>(6);
        map.put("method_id", "heytap_popup_page");
        map.put("log_tag", "heytap_popup");
        map.put("event_id", "page");
        map.put("event_result", "empty");
        map.put("trackId", trackId);
        map.put("message_id", messageId);
        return Collections.unmodifiableMap(map);
    }

    /*页面banner上报*/
    @NonNull
    public static Map<String, String> homeBannerMap(@NonNull String eventId, @NonNull String bannerId, @NonNull String eventResult, @NonNull String bannerLinkinfo) {
        // Both event_id and event_result come from the caller, so one builder serves several
        // banner events; only method_id and log_tag are fixed. Example: eventId "view" and
        // bannerId "b1" give six entries with event_id view and banner_id b1.
        Map<String, String> map = new HashMap<>(6);
        map.put("method_id", "home_banner_map");
        map.put("log_tag", "index");
        map.put("event_id", eventId);
        map.put("banner_id", bannerId);
        map.put("event_result", eventResult);
        map.put("banner_linkinfo", bannerLinkinfo);
        return Collections.unmodifiableMap(map);
    }

    /*动态信息上报*/
    @NonNull
    public static Map<String, String> homeDynamicMap(@NonNull String eventId, @NonNull String trackId, @NonNull String eventResult, @NonNull String text, @NonNull String userGrade, @NonNull String logTag,
                                                     @NonNull String type, @NonNull String userTime, @NonNull String pageMode, @NonNull String title, @NonNull String location) {
        // Apart from method_id, all eleven values, including log_tag, come from arguments, so the
        // caller decides which page the event is filed under. The argument order differs from the
        // key order, and swapping two String arguments compiles without error, so check each
        // position when calling.
        Map<String, String> map = new HashMap<>(12);
        map.put("method_id", "home_dynamic_map");
        map.put("event_id", eventId);
        map.put("trackId", trackId);
        map.put("event_result", eventResult);
        map.put("text", text);
        map.put("user_grade", userGrade);
        map.put("log_tag", logTag);
        map.put("type", type);
        map.put("user_time", userTime);
        map.put("page_mode", pageMode);
        map.put("title", title);
        map.put("location", location);
        return Collections.unmodifiableMap(map);
    }

    /*会员首页领取本地优惠券时上报*/
    @NonNull
    public static Map<String, String> localCoupon(@NonNull String couponId, @NonNull String city, @NonNull String couponText) {
        // Three caller values plus three fixed entries. localCouponAll and localPage use the same
        // city key, so all three local coupon events carry the city.
        Map<String, String> map = new HashMap<>(6);
        map.put("log_tag", "index");
        map.put("event_id", "local_coupon");
        map.put("coupon_id", couponId);
        map.put("city", city);
        map.put("coupon_text", couponText);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*会员首页领取本地优惠券 查看全部 时上报*/
    @NonNull
    public static Map<String, String> localCouponAll(@NonNull String city) {
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "local_coupon_all");
        map.put("city", city);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*会员首页本地优惠券 曝光 时上报*/
    @NonNull
    public static Map<String, String> localPage(@NonNull String city) {
        // Exposure variant: event_result is empty, where the two coupon click builders above use
        // page.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "local_page");
        map.put("city", city);
        map.put("event_result", "empty");
        return Collections.unmodifiableMap(map);
    }

    /*进入vip首页时,点击轮播图上报*/
    @NonNull
    public static Map<String, String> lunboClick(@NonNull String trackId, @NonNull String bannerId, @NonNull String index, @NonNull String jumpUrl) {
        // Pairs with lunboView: both take trackId, bannerId, index and jumpUrl in the same order.
        // This one sets type click and event_result page, while the view builder sets view and
        // empty. index is a String, so the caller converts the position, e.g. 0 becomes "0".
        Map<String, String> map = new HashMap<>(8);
        map.put("log_tag", "index");
        map.put("event_id", "lunbo_click");
        map.put("type", "click");
        map.put("event_result", "page");
        map.put("trackId", trackId);
        map.put("banner_id", bannerId);
        map.put("index", index);
        map.put("jump_url", jumpUrl);
        return Collections.unmodifiableMap(map);
    }

    /*进入vip首页时,轮播图展示区域上报*/
    @NonNull
    public static Map<String, String> lunboView(@NonNull String trackId, @NonNull String bannerId, @NonNull String index, @NonNull String jumpUrl) {
        Map<String, String> map = new HashMap<>(8);
        map.put("log_tag", "index");
        map.put("event_id", "lunbo_view");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("trackId", trackId);
        map.put("banner_id", bannerId);
        map.put("index", index);
        map.put("jump_url", jumpUrl);
        return Collections.unmodifiableMap(map);
    }

    /*点击会员 我的权益 权益按钮上报*/
    @NonNull
    public static Map<String, String> memberBenefitBnt(@NonNull String benefitId, @NonNull String benefitGenre) {
        // benefit_genre also appears in memberBenefitMore, memberRegBtn and myBenefit, so every
        // benefit-section event carries the same category field.
        Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "index");
        map.put("event_id", "member_benefit_bnt");
        map.put("event_result", "page");
        map.put("benefit_id", benefitId);
        map.put("benefit_genre", benefitGenre);
        return Collections.unmodifiableMap(map);
    }

    /*点击会员 我的权益 查看更多按钮上报*/
    @NonNull
    public static Map<String, String> memberBenefitMore(@NonNull String benefitGenre) {
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "member_benefit_more");
        map.put("event_result", "page");
        map.put("benefit_genre", benefitGenre);
        return Collections.unmodifiableMap(map);
    }

    /*点击会员 我的权益 注册会员上报*/
    @NonNull
    public static Map<String, String> memberRegBtn(@NonNull String text, @NonNull String benefitGenre) {
        // Same keys as memberBenefitBnt, except that the first caller value goes under text
        // instead of benefit_id.
        Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "index");
        map.put("event_id", "member_reg_btn");
        map.put("event_result", "page");
        map.put("text", text);
        map.put("benefit_genre", benefitGenre);
        return Collections.unmodifiableMap(map);
    }

    /*进入会员首页时,点击消息盒子按钮的上报*/
    @NonNull
    public static Map<String, String> msgboxBtn(@NonNull String redPoint) {
        // red_point is stored as the caller passes it; tabClick in VipMainPageTrace uses the same
        // key.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "msgbox_btn");
        map.put("event_result", "page");
        map.put("red_point", redPoint);
        return Collections.unmodifiableMap(map);
    }

    /*vip首页进入我的权益页面时上报*/
    @NonNull
    public static Map<String, String> myBenefit(@NonNull String benefitGenre) {
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "my_benefit");
        map.put("benefit_genre", benefitGenre);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*点击附近门店按钮时上报*/
    @NonNull
    public static Map<String, String> nearbyStoresBtn(@NonNull String isLocation) {
        // Seven entries, including a fixed obus_id literal that also appears in the task builders
        // and in VipLauncherTrace. nearbyStoresCard differs only in event_id, type and
        // event_result.
        Map<String, String> map = new HashMap<>(7);
        map.put("log_tag", "index");
        map.put("event_id", "nearby_stores_btn");
        map.put("type", "click");
        map.put("event_result", "jump_out");
        map.put("page_mode", "native_page");
        map.put("is_location", isLocation);
        map.put("obus_id", "127900");
        return Collections.unmodifiableMap(map);
    }

    /*附近门店卡片曝光上报*/
    @NonNull
    public static Map<String, String> nearbyStoresCard(@NonNull String isLocation) {
        Map<String, String> map = new HashMap<>(7);
        map.put("log_tag", "index");
        map.put("event_id", "nearby_stores_card");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("page_mode", "native_page");
        map.put("is_location", isLocation);
        map.put("obus_id", "127900");
        return Collections.unmodifiableMap(map);
    }

    /*会员首页领取入口上报*/
    @NonNull
    public static Map<String, String> receiveEntrance(@NonNull String type) {
        // Here type comes from the caller, as in homeDynamicMap, instead of being fixed to view or
        // click.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "receive_entrance");
        map.put("type", type);
        map.put("event_result", "empty");
        return Collections.unmodifiableMap(map);
    }

    /*会员首页弹窗出现上报*/
    @NonNull
    public static Map<String, String> seriesDialog() {
        // Carries neither type nor event_result. event_id is a numeric string rather than a word,
        // and log_tag names the page instead of using the home tag.
        Map<String, String> map = new HashMap<>(3);
        map.put("method_id", "series_dialog");
        map.put("event_id", "23000");
        map.put("log_tag", "vip_home_page");
        return Collections.unmodifiableMap(map);
    }

    /*进入商城专属优惠模块时上报*/
    @NonNull
    public static Map<String, String> shoppingOffers() {
        // Exposure of the shopping section. shoppingOffersCommodity and shoppingOffersMore instead
        // set type click with event_result page.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "shopping_offers");
        map.put("type", "view");
        map.put("event_result", "empty");
        return Collections.unmodifiableMap(map);
    }

    /*点击商城的商品上报*/
    @NonNull
    public static Map<String, String> shoppingOffersCommodity(@NonNull String commodityId) {
        Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "index");
        map.put("event_id", "shopping_offers_commodity");
        map.put("type", "click");
        map.put("commodity_id", commodityId);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*点击商城更多时上报*/
    @NonNull
    public static Map<String, String> shoppingOffersMore() {
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "shopping_offers_more");
        map.put("type", "click");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*vip首页点击签到按钮时上报*/
    @NonNull
    public static Map<String, String> signBtn() {
        Map<String, String> map = new HashMap<>(3);
        map.put("log_tag", "index");
        map.put("event_id", "sign_btn");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*vip首页每个任务卡片上的按钮上报*/
    @NonNull
    public static Map<String, String> taskBtn(@NonNull String taskId) {
        // Overloaded: this one-argument form gives four entries. The eight-argument form below
        // keeps the same event_id but adds type click, uses event_result jump_out instead of page,
        // and adds page_mode, the card and task fields and obus_id, 14 entries in all.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "task_btn");
        map.put("task_id", taskId);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*点击会员首页任务卡片上的任务按钮时上报*/
    @NonNull
    public static Map<String, String> taskBtn(@NonNull String cardId, @NonNull String cardTitle, @NonNull String taskId, @NonNull String taskName, @NonNull String taskType,
                                              @NonNull String taskStatus, @NonNull String taskIndex, @NonNull String btnText) {
        // All eight arguments are Strings in card-then-task order. taskView takes the same list in
        // the same order, so one argument set can feed both builders, giving maps that differ only
        // in event_id, type and event_result.
        Map<String, String> map = new HashMap<>(14);
        map.put("log_tag", "index");
        map.put("event_id", "task_btn");
        map.put("type", "click");
        map.put("event_result", "jump_out");
        map.put("page_mode", "native_page");
        map.put("card_id", cardId);
        map.put("card_title", cardTitle);
        map.put("task_id", taskId);
        map.put("task_name", taskName);
        map.put("task_type", taskType);
        map.put("task_status", taskStatus);
        map.put("task_index", taskIndex);
        map.put("btn_text", btnText);
        map.put("obus_id", "127900");
        return Collections.unmodifiableMap(map);
    }

    /*进入会员首页任务卡片时上报*/
    @NonNull
    public static Map<String, String> taskCard(@NonNull String cardId, @NonNull String cardTitle) {
        // Exposure of a whole card: only card_id and card_title come from the caller, with the
        // same fixed page_mode and obus_id as the per-task builders.
        Map<String, String> map = new HashMap<>(8);
        map.put("log_tag", "index");
        map.put("event_id", "task_card");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("page_mode", "native_page");
        map.put("card_id", cardId);
        map.put("card_title", cardTitle);
        map.put("obus_id", "127900");
        return Collections.unmodifiableMap(map);
    }

    /*vip首页点击任务更多的查看更多时上报*/
    @NonNull
    public static Map<String, String> taskMore() {
        Map<String, String> map = new HashMap<>(3);
        map.put("log_tag", "index");
        map.put("event_id", "task_more");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*vip首页点击任务卡片上的文字上报*/
    @NonNull
    public static Map<String, String> taskTop(@NonNull String taskText) {
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "index");
        map.put("event_id", "task_top");
        map.put("event_result", "page");
        map.put("task_text", taskText);
        return Collections.unmodifiableMap(map);
    }

    /*会员首页任务曝光时上报*/
    @NonNull
    public static Map<String, String> taskView(@NonNull String cardId, @NonNull String cardTitle, @NonNull String taskId, @NonNull String taskName, @NonNull String taskType,
                                               @NonNull String taskStatus, @NonNull String taskIndex, @NonNull String btnText) {
        Map<String, String> map = new HashMap<>(14);
        map.put("log_tag", "index");
        map.put("event_id", "task_view");
        map.put("type", "view");
        map.put("event_result", "empty");
        map.put("page_mode", "native_page");
        map.put("card_id", cardId);
        map.put("card_title", cardTitle);
        map.put("task_id", taskId);
        map.put("task_name", taskName);
        map.put("task_type", taskType);
        map.put("task_status", taskStatus);
        map.put("task_index", taskIndex);
        map.put("btn_text", btnText);
        map.put("obus_id", "127900");
        return Collections.unmodifiableMap(map);
    }

    /*福利中心icon点击上报*/
    @NonNull
    public static Map<String, String> welfareCenterIndex() {
        // Filed under the home tag with event_id welfare_center. welfare_id is fixed to more here,
        // whereas welfareItem takes it from the caller under the welfare center tag.
        Map<String, String> map = new HashMap<>(6);
        map.put("method_id", "welfare_center_index");
        map.put("log_tag", "index");
        map.put("event_id", "welfare_center");
        map.put("welfare_id", "more");
        map.put("type", "click");
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }

    /*进入福利中心时上报*/
    @NonNull
    public static Map<String, String> welfareCenterPage() {
        // Unlike dailyWelfarePage, this page-open map sets type view and has no event_result key.
        Map<String, String> map = new HashMap<>(4);
        map.put("method_id", "welfare_center_page");
        map.put("log_tag", "welfare_center");
        map.put("event_id", "page");
        map.put("type", "view");
        return Collections.unmodifiableMap(map);
    }

    /*点击福利中心权益项时上报*/
    @NonNull
    public static Map<String, String> welfareItem(@NonNull String welfareId) {
        Map<String, String> map = new HashMap<>(5);
        map.put("log_tag", "welfare_center");
        map.put("event_id", "welfare_item");
        map.put("event_result", "page");
        map.put("welfare_id", welfareId);
        map.put("type", "click");
        return Collections.unmodifiableMap(map);
    }

    /*日常福利页点击福利链接时上报*/
    @NonNull
    public static Map<String, String> welfareLink(@NonNull String welfareId) {
        // Uses the daily welfare log tag, matching dailyWelfarePage, so link clicks are filed with
        // that page rather than the home page.
        Map<String, String> map = new HashMap<>(4);
        map.put("log_tag", "daily_welfare");
        map.put("event_id", "welfare_link");
        map.put("welfare_id", welfareId);
        map.put("event_result", "page");
        return Collections.unmodifiableMap(map);
    }
}
