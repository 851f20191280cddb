package com.platform.usercenter.mctools.reflect;

import java.lang.reflect.Field;

/**
 * Reads fields by name through reflection, private ones and inherited ones included.
 */
public class Reflect {
    private final Object mObject;

    private Reflect(Object object) {
        mObject = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    /** The value of the named field, wrapped for further reads. */
    public Reflect field(String name) throws ReflectiveOperationException {
        for (Class<?> type = mObject.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return new Reflect(field.get(mObject));
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) mObject;
    }
}
