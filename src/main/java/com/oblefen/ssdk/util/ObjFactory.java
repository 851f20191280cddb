package com.oblefen.ssdk.util;

import java.lang.reflect.Method;

/**
 * Sets a config property by reflection from its text value.
 */
public final class ObjFactory {
    private ObjFactory() {
    }

    /**
     * Calls set&lt;Property&gt; on target: a String setter first, else one taking an int, a boolean or
     * a double parsed from the value. Returns false when there is no such setter or it fails.
     */
    public static boolean invokeSetMethod(Object target, String property, String value) {
        if (target == null || property == null || property.isEmpty()) {
            return false;
        }
        String name = "set" + property.substring(0, 1).toUpperCase() + property.substring(1);
        try {
            target.getClass().getMethod(name, String.class).invoke(target, value);
            return true;
        } catch (NoSuchMethodException ignored) {
            // try the typed setters below
        } catch (Exception e) {
            return false;
        }
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterTypes().length != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            try {
                String text = value == null ? "" : value.trim();
                if (type == int.class || type == Integer.class) {
                    method.invoke(target, Integer.parseInt(text));
                } else if (type == boolean.class || type == Boolean.class) {
                    method.invoke(target, Boolean.parseBoolean(text));
                } else if (type == double.class || type == Double.class) {
                    method.invoke(target, Double.parseDouble(text));
                } else {
                    continue;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
