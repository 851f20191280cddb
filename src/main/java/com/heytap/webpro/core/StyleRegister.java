package com.heytap.webpro.core;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Web fragment classes by style name; a page may ask for a style when it opens another page.
 */
public final class StyleRegister {
    private static final Map<String, Class<? extends Fragment>> FRAGMENTS = new ConcurrentHashMap<>();

    private StyleRegister() {
    }

    public static void registerFragment(String style, Class<? extends Fragment> fragmentClass) {
        FRAGMENTS.put(style, fragmentClass);
    }

    public static Class<? extends Fragment> getFragment(String style) {
        return style == null ? null : FRAGMENTS.get(style);
    }
}
