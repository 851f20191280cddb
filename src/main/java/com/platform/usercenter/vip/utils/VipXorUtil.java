package com.platform.usercenter.vip.utils;

/**
 * The XOR-8 text transform that the stored city info uses ("cityInfoXor"): every character is
 * XORed with 8, so the same call encodes and decodes.
 */
public final class VipXorUtil {
    private static final int KEY = 8;

    private VipXorUtil() {
    }

    public static String xor(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ KEY);
        }
        return new String(chars);
    }
}
