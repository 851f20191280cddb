package com.platform.usercenter.mctools.algorithm;

import com.platform.usercenter.mcbasic.annotation.NoSign;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the text that request signs are made from: "name=value&" for each instance field of the
 * request (its superclasses included) that has a value and is not marked NoSign, in name order.
 */
public class McSignHelper {

    private McSignHelper() {
    }

    public static String signWithAnnotation(Object object) {
        if (object == null) {
            return "";
        }
        Map<String, Object> values = new TreeMap<>();
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || field.isAnnotationPresent(NoSign.class) || values.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        values.put(field.getName(), value);
                    }
                } catch (IllegalAccessException | RuntimeException ignored) {
                    // a field that cannot be read is left out
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return builder.toString();
    }
}
