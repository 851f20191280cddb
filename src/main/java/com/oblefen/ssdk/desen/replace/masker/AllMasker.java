/*
 * Replaces each character of a value with '*', keeping its length; one shared instance is created
 * on first use.
 */
package com.oblefen.ssdk.desen.replace.masker;

import com.oblefen.ssdk.desen.util.StringUtils;

/**
 * @description 全部掩码：每个字符都替换为 *
 */
public class AllMasker implements Masker {
    private volatile static AllMasker singleton;

    private AllMasker() {
    }

    public static AllMasker getInstance() {
        if (singleton == null) {
            synchronized (AllMasker.class) {
                // Checked again under the lock so racing threads build only one instance.
                if (singleton == null) {
                    singleton = new AllMasker();
                }
            }
        }
        return singleton;
    }

    @Override
    public String mask(String value) {
        return StringUtils.getMultiSymbol("*", value.length());
    }
}
