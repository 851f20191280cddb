package com.heytap.nearx.dynamicui.internal.assist.utils;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns a JSON object into a map of its top-level keys, each value converted by a factory.
 */
public final class Json2Map {
    private Json2Map() {
    }

    public interface ConvertFactory<T> {
        T convert(Object value);
    }

    /** Values as their text; nested objects and arrays as their JSON text. */
    public static final class StringConvertFactory implements ConvertFactory<String> {
        public static final StringConvertFactory INSTANCE = new StringConvertFactory();

        @Override
        public String convert(Object value) {
            return String.valueOf(value);
        }
    }

    /** Values wrapped in Var; nested objects and arrays as their JSON text. */
    public static final class VarConvertFactory implements ConvertFactory<Var> {
        public static final VarConvertFactory INSTANCE = new VarConvertFactory();

        @Override
        public Var convert(Object value) {
            if (value instanceof Number || value instanceof Boolean || value instanceof String) {
                return new Var(value);
            }
            return new Var(String.valueOf(value));
        }
    }

    /** The map of the JSON object; null when the text is no JSON object. JSON nulls are left out. */
    public static <T> Map<String, T> translateMap(String json, ConvertFactory<T> factory) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, T> map = new ConcurrentHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value == JSONObject.NULL) {
                    continue;
                }
                T converted = factory.convert(value);
                if (converted != null) {
                    map.put(key, converted);
                }
            }
            return map;
        } catch (JSONException e) {
            XLog.e("Json2Map", "translateMap error", e);
            return null;
        }
    }
}
