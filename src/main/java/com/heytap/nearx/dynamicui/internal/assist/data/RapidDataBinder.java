package com.heytap.nearx.dynamicui.internal.assist.data;

import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data of one description: the values the host hands in by name. Each value is also a global
 * of the description's scripts, and update keeps the two the same.
 */
public class RapidDataBinder {
    private final Map<String, Var> mData = new ConcurrentHashMap<>();
    private final RapidLuaEnvironment mLuaEnvironment;

    public RapidDataBinder(Map<String, Var> data, RapidLuaEnvironment luaEnvironment) {
        this.mLuaEnvironment = luaEnvironment;
        if (data != null) {
            for (Map.Entry<String, Var> entry : data.entrySet()) {
                update(entry.getKey(), entry.getValue());
            }
        }
    }

    public Var get(String key) {
        return key == null ? null : mData.get(key);
    }

    public Map<String, Var> getData() {
        return mData;
    }

    /** Sets a value; null removes it. */
    public void update(String key, Var value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            mData.remove(key);
        } else {
            mData.put(key, value);
        }
        if (mLuaEnvironment != null) {
            mLuaEnvironment.setGlobal(key, value);
        }
    }
}
