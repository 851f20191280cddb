// Stand-in for the account SDK (sign-in service, not rebuilt): Base64 of the account broadcasts.
package com.heytap.usercenter.accountsdk.helper;

import android.util.Base64;

public class Base64Helper {

    public static byte[] base64Decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    public static String base64Encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
