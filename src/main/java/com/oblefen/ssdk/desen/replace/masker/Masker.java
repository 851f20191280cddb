package com.oblefen.ssdk.desen.replace.masker;

import com.oblefen.ssdk.desen.replace.Replace;

/**
 * @description 掩码处理
 */
public interface Masker extends Replace {
    /**
     * 掩码处理
     *
     * @param value 脱敏值
     * @return 脱敏处理后的值
     */
    String mask(String value);

    /**
     * Adapts mask to the Replace contract.
     */
    @Override
    default String replace(String value) {
        return mask(value);
    }
}
