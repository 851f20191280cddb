package com.heytap.nearx.dynamicui.internal.assist.data;

import org.luaj.vm2.LuaValue;

/**
 * A value handed between the app, the view attributes and Lua: holds any object and reads it as a
 * string, number or boolean. A Lua value is kept as the Java value it stands for.
 */
public class Var {
    private Object object;

    public Var() {
    }

    public Var(Object object) {
        this.object = object instanceof LuaValue ? fromLua((LuaValue) object) : object;
    }

    private static Object fromLua(LuaValue value) {
        if (value.isnil()) {
            return null;
        }
        if (value.isuserdata()) {
            return value.touserdata();
        }
        if (value.isboolean()) {
            return value.toboolean();
        }
        if (value.type() == LuaValue.TSTRING) {
            return value.tojstring();
        }
        if (value.isint()) {
            return value.toint();
        }
        if (value.isnumber()) {
            return value.todouble();
        }
        if (value.isstring()) {
            return value.tojstring();
        }
        return value;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The value as text; "" for null. */
    public String getString() {
        return object == null ? "" : object.toString();
    }

    private double getNumber() {
        if (object instanceof Number) {
            return ((Number) object).doubleValue();
        }
        if (object instanceof Boolean) {
            return (Boolean) object ? 1 : 0;
        }
        try {
            return Double.parseDouble(getString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value as a whole number; 0 when it is no number. */
    public int getInt() {
        if (object instanceof Number) {
            return ((Number) object).intValue();
        }
        return (int) getNumber();
    }

    public long getLong() {
        if (object instanceof Number) {
            return ((Number) object).longValue();
        }
        return (long) getNumber();
    }

    public float getFloat() {
        return (float) getNumber();
    }

    public double getDouble() {
        return getNumber();
    }

    /** True for true, "true" and any non-zero number. */
    public boolean getBoolean() {
        if (object instanceof Boolean) {
            return (Boolean) object;
        }
        String text = getString().trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        return getNumber() != 0;
    }

    @Override
    public String toString() {
        return getString();
    }
}
