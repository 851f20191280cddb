package com.oblefen.ssdk.desen.replace;

/**
 * A desensitizing method: turns a sensitive value into its replacement.
 */
public interface Replace {
    String replace(String value);
}
