/*
 * Holds a byte array for the IBytes interface; the array is kept and returned by reference, never
 * copied.
 */
package com.heytap.nearx.dynamicui.internal.luajava.lua.interfaceimpl;

import com.heytap.nearx.dynamicui.deobfuscated.IBytes;

public class Bytes implements IBytes {
    private final byte[] mBytes;

    public Bytes(byte[] bytes) {
        this.mBytes = bytes;
    }

    @Override
    public byte[] getArrayByte() {
        return mBytes;
    }
}
