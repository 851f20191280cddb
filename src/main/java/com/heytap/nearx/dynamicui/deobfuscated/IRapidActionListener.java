package com.heytap.nearx.dynamicui.deobfuscated;

/**
 * Receives the actions a dynamic view reports to its host (for example from a script).
 */
public interface IRapidActionListener {
    void notify(String key, String value);
}
