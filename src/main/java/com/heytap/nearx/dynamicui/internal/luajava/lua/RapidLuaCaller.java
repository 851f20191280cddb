/*
 * Invokes Lua functions from Java through one shared instance, either by global name or from a
 * held LuaFunction. Both public calls go through callFunction, which turns Java arguments into Lua
 * values. Both catch exceptions, log them, and forward them as crash data once the tracking helper
 * is initialised. The name-based call returns the function's result or null, and the other returns
 * only whether the call completed.
 */
package com.heytap.nearx.dynamicui.internal.luajava.lua;

import com.heytap.nearx.dynamicui.internal.assist.utils.RapidStringUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.thirdpart.statistic.DataReportHandler;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

public class RapidLuaCaller {

    private final String TAG = RapidLuaCaller.class.getSimpleName();
    /**
     * Fetched once when the singleton is built and shared by both overloads for crash reporting.
     */
    private DataReportHandler mDataReportHandler = DataReportHandler.getInstance();

    // Passes at most three arguments, coercing non-Lua values; further arguments are ignored.
    private LuaValue callFunction(LuaValue luaFunction, Object... args) {
        LuaValue result;
        // A null varargs array, as from passing (Object[]) null, is treated like no arguments.
        if (args == null || args.length == 0) {
            result = luaFunction.call();
        } else if (args.length == 1) {
            LuaValue arg0;
            if (args[0] instanceof LuaValue) {
                arg0 = (LuaValue) args[0];
            } else {
                arg0 = CoerceJavaToLua.coerce(args[0]);
            }
            result = luaFunction.call(arg0);
        } else if (args.length == 2) {
            LuaValue arg0;
            if (args[0] instanceof LuaValue) {
                arg0 = (LuaValue) args[0];
            } else {
                arg0 = CoerceJavaToLua.coerce(args[0]);
            }
            LuaValue arg1;
            if (args[1] instanceof LuaValue) {
                arg1 = (LuaValue) args[1];
            } else {
                arg1 = CoerceJavaToLua.coerce(args[1]);
            }
            result = luaFunction.call(arg0, arg1);
        } else {
            LuaValue arg0;
            if (args[0] instanceof LuaValue) {
                arg0 = (LuaValue) args[0];
            } else {
                arg0 = CoerceJavaToLua.coerce(args[0]);
            }
            LuaValue arg1;
            if (args[1] instanceof LuaValue) {
                arg1 = (LuaValue) args[1];
            } else {
                arg1 = CoerceJavaToLua.coerce(args[1]);
            }
            LuaValue arg2;
            if (args[2] instanceof LuaValue) {
                arg2 = (LuaValue) args[2];
            } else {
                arg2 = CoerceJavaToLua.coerce(args[2]);
            }
            result = luaFunction.call(arg0, arg1, arg2);
        }
        return result;
    }

    /**
     * Returns the function's first result. Null means that globals was null, the name was empty,
     * the global was nil, or the call threw.
     */
    public LuaValue call(Globals globals, String funcName, Object... args) {
        if (globals == null || RapidStringUtils.isEmpty(funcName)) {
            return null;
        }
        LuaValue luaFunction = globals.get(funcName);
        // Globals.get gives NIL rather than Java null for an unset name, so isnil is the test for
        // a missing function.
        if (luaFunction.isnil()) {
            return null;
        }
        try {
            return callFunction(luaFunction, args);
        } catch (Exception e) {
            XLog.d(TAG, "Lua 方法执行失败 ：", e);
            if (mDataReportHandler.hasNearxTrackHelperInit()) {
                mDataReportHandler.reportCrashData(e);
            }
        }
        return null;

    }

    private RapidLuaCaller() {
    }

    public static RapidLuaCaller getInstance() {
        // The holder class is initialised on first access, so the instance is created lazily, and
        // JVM class initialisation ensures that only one is created.
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final RapidLuaCaller INSTANCE = new RapidLuaCaller();
    }

    /**
     * Discards the function's result. True means it ran without throwing, and false means it was
     * null, nil, or threw.
     */
    public boolean call(LuaFunction luaFunction, Object... args) {
        if (luaFunction == null || luaFunction.isnil()) {
            return false;
        }
        try {
            callFunction(luaFunction, args);
            return true;
        } catch (Exception e) {
            XLog.d(TAG, "Lua 方法执行失败 ：", e);
            if (mDataReportHandler.hasNearxTrackHelperInit()) {
                mDataReportHandler.reportCrashData(e);
            }
        }
        return false;
    }
}
