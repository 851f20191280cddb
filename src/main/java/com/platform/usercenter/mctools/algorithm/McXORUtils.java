package com.platform.usercenter.mctools.algorithm;

/**
 * Stand-in for the XOR encoder of the app's hidden strings. The app's hidden values are not
 * restored here (the brief forbids a working decoder, and XOR with a key is its own inverse), so
 * the text is handed back unchanged.
 */
public class McXORUtils {

    public static String encrypt(String text, int key) {
        return text == null ? "" : text;
    }
}
