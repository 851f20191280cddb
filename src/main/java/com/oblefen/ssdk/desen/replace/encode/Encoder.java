/*
 * Lets hashing serve as a Replace: replace returns encode's result, so implementors supply only
 * encode.
 */
package com.oblefen.ssdk.desen.replace.encode;

import com.oblefen.ssdk.desen.replace.Replace;

public interface Encoder extends Replace {
    /**
     * 将原始值转为加密值
     * @param value
     * @return
     */
    String encode(String value);

    @Override
    default String replace(String value) {
        return encode(value);
    }
}
