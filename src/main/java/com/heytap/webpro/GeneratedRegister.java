package com.heytap.webpro;

import com.heytap.webpro.core.StyleRegister;
import com.heytap.webpro.core.WebProFragment;

/**
 * The framework's own registrations: the plain "default" style.
 */
final class GeneratedRegister {
    private GeneratedRegister() {
    }

    static void init() {
        StyleRegister.registerFragment("default", WebProFragment.class);
    }
}
