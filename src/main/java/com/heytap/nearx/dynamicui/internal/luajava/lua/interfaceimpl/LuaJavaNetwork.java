/*
 * Two static helpers let scripts URL-encode and URL-decode text through the form codec of
 * java.net; the private constructor keeps the class from being instantiated.
 */
package com.heytap.nearx.dynamicui.internal.luajava.lua.interfaceimpl;

import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL encoding for scripts, in UTF-8; null and undecodable text give "".
 */
public final class LuaJavaNetwork {
    private LuaJavaNetwork() {
    }

    public static String urlEncode(String source) {
        if (source == null) {
            return "";
        }
        try {
            // Form encoding turns a space into '+', so "a b&c" gives "a+b%26c".
            return URLEncoder.encode(source, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String urlDecode(String source) {
        if (source == null) {
            return "";
        }
        try {
            return URLDecoder.decode(source, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            XLog.d("LuaJavaNetwork", "urlDecode error", e);
            return "";
        }
    }
}
