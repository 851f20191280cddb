package com.heytap.nearx.dynamicui.internal.dynamicview.load.config;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;

/**
 * Custom tags of the host app: RapidEnv.setUserViews maps a tag (lower case) to the factory of its
 * dynamic view, which descriptions then use like a built-in tag.
 */
public final class UserViewConfig {
    private UserViewConfig() {
    }

    public interface IFunction {
        IRapidView run();
    }
}
