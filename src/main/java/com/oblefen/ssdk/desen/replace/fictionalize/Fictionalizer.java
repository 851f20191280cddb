package com.oblefen.ssdk.desen.replace.fictionalize;

import com.oblefen.ssdk.desen.replace.Replace;

/**
 * @description 虚拟化处理
 */
public interface Fictionalizer extends Replace {
    /**
     * 虚拟化处理
     * @param value 脱敏值
     * @return 脱敏处理后的值
     */
    String fictionalize(String value);

    /**
     * Routes the generic Replace call to fictionalize, so implementations supply only that method.
     */
    @Override
    default String replace(String value) {
        return fictionalize(value);
    }
}
