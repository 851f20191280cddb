/*
 * Exposes helper methods to Lua scripts under the bridge class name DynamicFunTool: Base64
 * decoding and encoding between strings and IBytes, MD5 digests of strings or byte wrappers, dip
 * and pixel conversion, logging and URL escaping. Each method is a stateless wrapper over a
 * utility class, since the class holds no instance state, so scripts may call the methods in any
 * order. Byte results go back to the script wrapped in Bytes.
 */
package com.heytap.nearx.dynamicui.internal.luajava.api.tool;

import android.util.Base64;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.deobfuscated.IBytes;
import com.heytap.nearx.dynamicui.internal.assist.utils.MD5;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidStringUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils.ViewUtils;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.nearx.dynamicui.internal.luajava.lua.interfaceimpl.Bytes;
import com.heytap.nearx.dynamicui.internal.luajava.lua.interfaceimpl.LuaJavaNetwork;

@DynamicLuaBridge(className = "DynamicFunTool")
public class DynamicFunTool implements IDynamicLuaBridgeExecutor {
    private static final String TAG = "DynamicFunTool";

    @DynamicLuaMethod
    public IBytes decode(String encodedData, String flag) {
        if (encodedData == null) {
            return null;
        }
        IBytes iBytes = null;
        try {
            if ("url_safe".equalsIgnoreCase(flag)) {
                iBytes = new Bytes(Base64.decode(encodedData, Base64.URL_SAFE));
            } else {
                iBytes = new Bytes(Base64.decode(encodedData, Base64.DEFAULT));
            }
        } catch (Exception e) {
            XLog.d(TAG, "decode exception: ", e);
        }

        return iBytes;
    }

    @DynamicLuaMethod
    public String encode(IBytes bytes, String flag) {
        if (bytes == null || bytes.getArrayByte() == null) {
            return "";
        }
        String encodeResult = "";
        try {
            if ("no_padding".equalsIgnoreCase(flag)) {
                encodeResult = Base64.encodeToString(bytes.getArrayByte(), Base64.NO_PADDING);
            } else if ("no_wrap".equalsIgnoreCase(flag)) {
                encodeResult = Base64.encodeToString(bytes.getArrayByte(), Base64.NO_WRAP);
            } else if ("crlf".equalsIgnoreCase(flag)) {
                encodeResult = Base64.encodeToString(bytes.getArrayByte(), Base64.CRLF);
            } else if ("url_safe".equalsIgnoreCase(flag)) {
                encodeResult = Base64.encodeToString(bytes.getArrayByte(), Base64.URL_SAFE);
            } else {
                encodeResult = Base64.encodeToString(bytes.getArrayByte(), Base64.DEFAULT);
            }
        } catch (Exception e) {
            XLog.d(TAG, "encode exception: ", e);
        }

        return encodeResult;
    }

    @DynamicLuaMethod
    public IBytes bytesToMD5Bytes(IBytes bytes) {
        if (bytes == null || bytes.getArrayByte() == null) {
            return null;
        }
        return new Bytes(MD5.toMD5Byte(bytes.getArrayByte()));
    }

    @DynamicLuaMethod
    public int dip2px(int dip) {
        return ViewUtils.dip2px(RapidEnv.getApplication(), dip);
    }

    @DynamicLuaMethod
    public void logD(String key, String detail) {
        XLog.d(key, detail);
    }

    @DynamicLuaMethod
    public void logE(String key, String detail) {
        XLog.e(key, detail, null);
    }

    @DynamicLuaMethod
    public void logW(String key, String detail) {
        XLog.w(key, detail, null);
    }

    @DynamicLuaMethod
    public int px2dip(int px) {
        return ViewUtils.px2dip(RapidEnv.getApplication(), px);
    }

    public DynamicFunTool() {
    }

    @DynamicLuaMethod
    public IBytes stringToMD5Bytes(String source) {
        if (RapidStringUtils.isEmpty(source)) {
            return null;
        }
        return new Bytes(MD5.toMD5Byte(source));
    }

    @DynamicLuaMethod
    public String toMD5(String source) {
        if (RapidStringUtils.isEmpty(source)) {
            return null;
        }
        return MD5.toMD5(source);
    }

    @DynamicLuaMethod
    public String urlDecode(String source) {
        return LuaJavaNetwork.urlDecode(source);
    }

    @DynamicLuaMethod
    public String urlEncode(String source) {
        return LuaJavaNetwork.urlEncode(source);
    }
}
