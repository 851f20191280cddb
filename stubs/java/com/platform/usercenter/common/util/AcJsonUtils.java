// Stand-in for the account SDK (sign-in service, not rebuilt): JSON of its beans.
package com.platform.usercenter.common.util;

import com.google.gson.Gson;

public final class AcJsonUtils {
    private static final Gson GSON = new Gson();

    private AcJsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
