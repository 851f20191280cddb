/*
 * Looks up classes, field values and methods by name through reflection. Every lookup error is
 * caught and becomes null, so callers test for null instead of handling exceptions.
 */
package com.heytap.upgrade.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for platform members that are hidden from the SDK. Each returns null when the
 * member is missing or cannot be reached.
 */
public final class ReflectHelp {

    private ReflectHelp() {
    }

    public static Class<?> getClassFromName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object getFieldValue(Class<?> clazz, Object target, String fieldName) {
        if (clazz == null) {
            return null;
        }
        try {
            // getDeclaredField searches only this class, not its superclasses. target is null for
            // a static field.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static Object invoke(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
        if (target == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included, on the target's
            // runtime class. Null parameter types mean a method with no arguments.
            Method method = target.getClass().getMethod(methodName,
                    parameterTypes == null ? new Class<?>[0] : parameterTypes);
            method.setAccessible(true);
            // A void method also gives null here, so a null result does not tell failure apart
            // from success.
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
