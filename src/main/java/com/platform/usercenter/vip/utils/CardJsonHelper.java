/*
 * Builds a Gson in which each home-page DTO type listed here, including nested ones, is handled by
 * a matching adapter from HomeDataResultSerializer instead of Gson's reflective default. Nothing
 * is cached: each call builds and returns a new Gson.
 */
package com.platform.usercenter.vip.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.net.entity.serialization.HomeDataResultSerializer;

public class CardJsonHelper {
    /**
     * Eleven adapters are registered. registerTypeAdapter matches each exact class, so subclasses
     * of these DTOs fall back to Gson's default handling.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapter(VipHomeFeatureTaskDto.class,
                        new HomeDataResultSerializer.FeatureTaskSerializer())
                .registerTypeAdapter(VipHomeOfflineStoreDto.class,
                        new HomeDataResultSerializer.OfflineStoreSerializer())
                .registerTypeAdapter(VipHomeDto.TopEntranceDto.class,
                        new HomeDataResultSerializer.TopEntranceSerializer())
                .registerTypeAdapter(VipHomeDto.UserDeviceInfoDto.class,
                        new HomeDataResultSerializer.DeviceInfoSerializer())
                .registerTypeAdapter(VipHomeDto.MemberCardInfoDto.class,
                        new HomeDataResultSerializer.MemberCardInfoSerializer())
                .registerTypeAdapter(VipHomeDto.OppoMemberInfoVo.class,
                        new HomeDataResultSerializer.OppoMemberVoSerializer())
                .registerTypeAdapter(VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto.class,
                        new HomeDataResultSerializer.OppoMemberConfigSerializer())
                .registerTypeAdapter(VipHomeDto.SpecialAreaOneDto.class,
                        new HomeDataResultSerializer.SpecialAreaOneSerializer())
                .registerTypeAdapter(VipHomeDto.SpecialAreaTwoDto.class,
                        new HomeDataResultSerializer.SpecialAreaTwoSerializer())
                .registerTypeAdapter(VipHomeDto.UnSlideDto.class,
                       new HomeDataResultSerializer.UnSlideDtoSerializer())
                .registerTypeAdapter(VipHomeDto.SlideDto.class,
                new HomeDataResultSerializer.SlideSerializer()).create();
    }
}
