/*
 * String card codes with no lookup table. TOP_ENTRANCE, RESOURCE_SWIPER and UNSLIDE carry the same
 * values as their HomeCardType namesakes.
 */
package com.platform.usercenter.vip.data.enums;

public class MineCardType {


    public static final String TOP_ENTRANCE = "TOP_ENTRANCE";
    public static final String SIGN_BUTTON = "SIGN_BUTTON";
    public static final String COULD_CARD = "COULD_CARD";
    public static final String RESOURCE_SWIPER = "RESOURCE_SWIPER";
    public static final String ASSET_ALLOCATION = "ASSET_ALLOCATION";
    public static final String UNSLIDE = "UNSLIDE";
    public static final String  VIP_CARD= "VIP_CARD";
    public static final String CUSTOM_FOOT = "CUSTOM_FOOT";

}
