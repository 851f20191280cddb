/*
 * Supplies Gson deserializers for the home-page card types, one nested class per type, each taking
 * effect only where Gson is given it for that type. Every reader runs the same guard: a missing
 * element or anything other than a JSON object yields null. An object is passed to the target
 * type's static parse2Object, whose result is returned as is. The readers ignore the declared type
 * and the context, so nested fields are read by parse2Object rather than by Gson.
 */
package com.platform.usercenter.vip.net.entity.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;

import java.lang.reflect.Type;

/**
 * Gson readers of the home cards: each one hands the card's JSON object to the card's own
 * parse2Object, which knows its fields. A JSON null or a non-object value reads as null.
 */
public final class HomeDataResultSerializer {

    /**
     * Never instantiated; the class only groups the readers.
     */
    private HomeDataResultSerializer() {
    }

    public static class FeatureTaskSerializer implements JsonDeserializer<VipHomeFeatureTaskDto> {
        @Override
        public VipHomeFeatureTaskDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // The null test comes first, so isJsonObject is never called on null. getAsJsonObject
            // is reached only for objects, where it cannot throw. A card sent as an array or a
            // string, such as [] or "", reads as null instead of failing the whole response.
            return json == null || !json.isJsonObject() ? null : VipHomeFeatureTaskDto.parse2Object(json.getAsJsonObject());
        }
    }

    public static class OfflineStoreSerializer implements JsonDeserializer<VipHomeOfflineStoreDto> {
        @Override
        public VipHomeOfflineStoreDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Same guard as the feature task reader. A malformed store card leaves only that field
            // null, and the rest of the document still parses.
            return json == null || !json.isJsonObject() ? null : VipHomeOfflineStoreDto.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * The target types from here on are nested in VipHomeDto, so each call names the nested type's
     * own parse2Object.
     */
    public static class TopEntranceSerializer implements JsonDeserializer<VipHomeDto.TopEntranceDto> {
        @Override
        public VipHomeDto.TopEntranceDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.TopEntranceDto.parse2Object(json.getAsJsonObject());
        }
    }

    public static class DeviceInfoSerializer implements JsonDeserializer<VipHomeDto.UserDeviceInfoDto> {
        @Override
        public VipHomeDto.UserDeviceInfoDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.UserDeviceInfoDto.parse2Object(json.getAsJsonObject());
        }
    }

    public static class MemberCardInfoSerializer implements JsonDeserializer<VipHomeDto.MemberCardInfoDto> {
        @Override
        public VipHomeDto.MemberCardInfoDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.MemberCardInfoDto.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * Reads the member info Vo type, which is distinct from the Dto whose nested config type is
     * read below.
     */
    public static class OppoMemberVoSerializer implements JsonDeserializer<VipHomeDto.OppoMemberInfoVo> {
        @Override
        public VipHomeDto.OppoMemberInfoVo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.OppoMemberInfoVo.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * This reader covers only the config type nested two levels down; the type enclosing it is not
     * among these readers.
     */
    public static class OppoMemberConfigSerializer implements JsonDeserializer<VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto> {
        @Override
        public VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto.parse2Object(json.getAsJsonObject());
        }
    }

    public static class SpecialAreaOneSerializer implements JsonDeserializer<VipHomeDto.SpecialAreaOneDto> {
        @Override
        public VipHomeDto.SpecialAreaOneDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.SpecialAreaOneDto.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * One and Two are separate types, so each needs its own reader even though the bodies match.
     */
    public static class SpecialAreaTwoSerializer implements JsonDeserializer<VipHomeDto.SpecialAreaTwoDto> {
        @Override
        public VipHomeDto.SpecialAreaTwoDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.SpecialAreaTwoDto.parse2Object(json.getAsJsonObject());
        }
    }

    public static class UnSlideDtoSerializer implements JsonDeserializer<VipHomeDto.UnSlideDto> {
        @Override
        public VipHomeDto.UnSlideDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.UnSlideDto.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * Slide and UnSlide cards likewise get separate readers; returning null here drops only the
     * slide card.
     */
    public static class SlideSerializer implements JsonDeserializer<VipHomeDto.SlideDto> {
        @Override
        public VipHomeDto.SlideDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return json == null || !json.isJsonObject() ? null : VipHomeDto.SlideDto.parse2Object(json.getAsJsonObject());
        }
    }
}
