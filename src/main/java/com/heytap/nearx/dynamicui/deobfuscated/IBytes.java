package com.heytap.nearx.dynamicui.deobfuscated;

/**
 * A byte array handed to and from Lua scripts.
 */
public interface IBytes {
    byte[] getArrayByte();
}
