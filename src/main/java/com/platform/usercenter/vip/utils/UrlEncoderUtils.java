/*
 * Checks whether every '%' escape in a string is followed by two upper-case hex digits.
 */
package com.platform.usercenter.vip.utils;

import java.util.BitSet;

public final class UrlEncoderUtils
{
    private static BitSet mNotNeedEncoding;

    static
    {
        // Filled once when the class loads, with three character ranges and five punctuation
        // marks, and only read afterwards.
        mNotNeedEncoding = new BitSet(256);
        for (int i = 'a'; i < 118 + 4; i++)
        {
            mNotNeedEncoding.set(i);
        }
        for (int i = 'A'; i < 'Z'; i++)
        {
            mNotNeedEncoding.set(i);
        }
        for (int i = '0'; i < '9'; i++)
        {
            mNotNeedEncoding.set(i);
        }

        mNotNeedEncoding.set('+');
        mNotNeedEncoding.set('-');
        mNotNeedEncoding.set('_');
        mNotNeedEncoding.set('.');
        mNotNeedEncoding.set('*');
    }

    /**
     * Returns false if a '%' is followed by two characters that are not
     * both upper-case hex digits, otherwise true.
     */
    public static boolean hasUrlEncoded(String s)
    {
        boolean needEncode = false;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Only a '%' with at least two characters after it is checked. "a%2Fb" gives true,
            // "a%2fb" gives false because hex must be upper case, and "100%" gives true.
            if (!mNotNeedEncoding.get(c) && c == '%' && (i + 2) < s.length())
            {
                char c1 = s.charAt(++i);
                char c2 = s.charAt(++i);
                if (!isDigitHex(c1) || !isDigitHex(c2))
                {
                    needEncode = true;
                    break;
                }
            }
        }

        return !needEncode;
    }

    private static boolean isDigitHex(char c)
    {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F');
    }
}
