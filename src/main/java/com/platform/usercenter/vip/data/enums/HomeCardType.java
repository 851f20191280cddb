/*
 * Maps the card-code strings of home-page cards to small integer view types. getValueByString
 * looks a code up in a map that getMap builds on its first call and then keeps in a static field,
 * so every later call shares that one instance. Codes absent from the map fall back to
 * IntType.LOADING_MORE. LayoutType values start at 1000, so they never clash with the IntType
 * values 1 to 15 and -1.
 */
package com.platform.usercenter.vip.data.enums;

import android.util.ArrayMap;

import java.util.Map;

public class HomeCardType {

    public static final String TOP_ENTRANCE = "TOP_ENTRANCE";
    public static final String USER_DEVICE_INFO = "USER_DEVICE_INFO";
    public static final String MEMBER_CARD_INFO = "MEMBER_CARD_INFO";
    public static final String OPPO_MEMBER_INFO = "OPPO_MEMBER_INFO";
    public static final String NEWER_GIFT = "NEWER_GIFT";
    public static final String RIGHTS_SLIDE = "RIGHTS_SLIDE";
    public static final String UNSLIDE = "UNSLIDE";
    public static final String SLIDE = "SLIDE";
    public static final String DOWN_SLIDE = "DOWN_SLIDE";
    public static final String CUSTOM = "CUSTOM";
    public static final String COUPONS = "COUPONS";
    public static final String RESOURCE_SWIPER = "RESOURCE_SWIPER";
    public static final String SPECIAL_AREA_ONE= "SPECIAL_AREA_ONE";
    public static final String SPECIAL_AREA_TWO= "SPECIAL_AREA_TWO";
    /**
     * The wire value is "TASK", not the constant's name; likewise OFFLINE_STORE carries "STORE".
     */
    public static final String FEATURE_TASK= "TASK";
    public static final String OFFLINE_STORE= "STORE";

    public static final String LOAD_MORE= "LOAD_MORE";

    /**
     * Null until getMap first runs.
     */
    private static Map<String,Integer> sIntegerMap;

    @Deprecated
    public static Map<String,Integer> getMap(){
        // Later calls return the cached map without rebuilding it.
        if (sIntegerMap!=null){
            return sIntegerMap;
        }
        // TOP_ENTRANCE is never put in the map, so it resolves to the fallback value.
        sIntegerMap = new ArrayMap<>();
        sIntegerMap.put(USER_DEVICE_INFO ,IntType.USER_DEVICE_INFO);
        sIntegerMap.put(MEMBER_CARD_INFO,IntType.MEMBER_CARD_INFO);
        sIntegerMap.put(OPPO_MEMBER_INFO , IntType.OPPO_MEMBER_INFO);
        sIntegerMap.put(UNSLIDE, IntType.UNSLIDE);
        sIntegerMap.put(SPECIAL_AREA_ONE, IntType.SPECIAL_AREA_ONE);
        sIntegerMap.put(RIGHTS_SLIDE, IntType.RIGHTS_SLIDE);
        sIntegerMap.put(COUPONS,IntType.COUPONS);
        sIntegerMap.put(SLIDE, IntType.SLIDE);
        sIntegerMap.put(NEWER_GIFT, IntType.NEWER_GIFT);
        sIntegerMap.put(RESOURCE_SWIPER, IntType.RESOURCE_SWIPER);
        sIntegerMap.put(CUSTOM, IntType.CUSTOM);
        sIntegerMap.put(DOWN_SLIDE, IntType.DOWN_SLIDE);
        sIntegerMap.put(SPECIAL_AREA_TWO, IntType.SPECIAL_AREA_TWO);
        sIntegerMap.put(OFFLINE_STORE, IntType.OFFLINE_STORE);
        sIntegerMap.put(FEATURE_TASK, IntType.FEATURE_TASK);
        sIntegerMap.put(LOAD_MORE, IntType.LOADING_MORE);
        return sIntegerMap;
    }


    /**
     * Example: "COUPONS" yields 9, while "TOP_ENTRANCE" or any unknown code yields -1. That is the
     * same value LOAD_MORE maps to, so callers cannot tell an unknown card from a load-more row.
     */
    public static int getValueByString(String cardCode){
        Integer integer = getMap().get(cardCode);
        if (integer!=null){
            return integer;
        }else {
            return IntType.LOADING_MORE ;
        }
    }



    /**
     * Integer view types returned by getValueByString; each mapped string code resolves to exactly
     * one of these.
     */
    public static class IntType {
        public static final int USER_DEVICE_INFO = 1;
        public static final int MEMBER_CARD_INFO = 2;
        public static final int OPPO_MEMBER_INFO = 3;
        public static final int NEWER_GIFT = 4;
        public static final int RIGHTS_SLIDE = 5;
        public static final int UNSLIDE = 6;
        public static final int SLIDE = 7;
        public static final int RESOURCE_SWIPER = 8;
        public static final int COUPONS = 9;
        public static final int CUSTOM = 10;
        public static final int DOWN_SLIDE = 11;
        public static final int SPECIAL_AREA_ONE = 12;
        public static final int SPECIAL_AREA_TWO = 13;
        public static final int OFFLINE_STORE = 14;
        public static final int FEATURE_TASK = 15;

        /**
         * Shared by the LOAD_MORE mapping and by the fallback in getValueByString.
         */
        public static final int LOADING_MORE= -1;
    }

    public static class LayoutType {
        public static final int UNSLIDE_GRID_RECYCLE = 1000;
        public static final int UNSLIDE_LINEAR_RECYCLE= 1001;
        public static final int CAROUSEL_LINEAR_RECYCLE= 1002;
        public static final int CAROUSEL_VIEW_PAGER= 1003;
    }

}
