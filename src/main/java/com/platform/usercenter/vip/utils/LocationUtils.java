/*
 * Reads the user's selected city from shared preferences and turns it into a LocationInfoEntity.
 * The stored value is a JSON map. getLocationInfoEntity prefers the XOR-encoded "cityInfoXor"
 * JSON, then the plain "cityInfo" JSON, and otherwise falls back to the older layout of separate
 * city, district and extraParam fields. getSelectCityInfo serialises the result back to JSON for
 * callers that need a string.
 */
package com.platform.usercenter.vip.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.support.location.LocationInfoEntity;
import com.platform.usercenter.vip.net.params.ExtraParam;

import java.util.Map;

public final class LocationUtils {
    private LocationUtils() {
    }

    public static LocationInfoEntity getLocationInfoEntity() {
        LocationInfoEntity entity = null;

        String infoStr = (String) BsSpHelper.getSpValue(McBaseApp.getContext(),
                "key_select_city_info",
                "", String.class);
        // When nothing is stored, the method returns null.
        if (!StringUtil.isEmptyOrNull(infoStr)) {
            Map<String, String> infoMap = new Gson().fromJson(infoStr,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            String cityInfoXor = infoMap.get("cityInfoXor");
            String cityInfo = infoMap.get("cityInfo");
            // The encoded field wins when both are present; the plain field is consulted only when
            // the encoded one is empty.
            if (!StringUtil.isEmptyOrNull(cityInfoXor)) {
                entity = LocationInfoEntity.parseFromJson(VipXorUtil.xor(cityInfoXor));
            } else if (!StringUtil.isEmptyOrNull(cityInfo)) {
                entity = LocationInfoEntity.parseFromJson(cityInfo);
            } else {
                // Neither field present means the map holds the older flat layout.
                entity = getLocationInfoEntityForOldVersion(infoMap);
            }
        }

        return entity;
    }

    private static LocationInfoEntity getLocationInfoEntityForOldVersion(Map<String, String> infoMap) {
        LocationInfoEntity entity = new LocationInfoEntity();
        String city = infoMap.get("city");
        String district = infoMap.get("district");
        String extraParamStr = infoMap.get("extraParam");
        // Gson returns null for a missing extraParam, leaving codes and coordinates unset while
        // city and district are still copied.
        ExtraParam extraParam = new Gson().fromJson(extraParamStr, ExtraParam.class);
        if (extraParam != null) {
            entity.setAdCode(extraParam.getAdCode());
            entity.setCityCode(extraParam.getCityCode());
            entity.setLatitude(extraParam.getLatitude());
            entity.setLongitude(extraParam.getLongitude());
        }
        entity.setCity(city);
        entity.setDistrict(district);
        return entity;
    }

    public static String getSelectCityInfo() {
        LocationInfoEntity entity = LocationUtils.getLocationInfoEntity();
        Gson gson = new Gson();
        // With nothing stored, entity is null and Gson produces the string "null".
        return gson.toJson(entity);
    }
}
