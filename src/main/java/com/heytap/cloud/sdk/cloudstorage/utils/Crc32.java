package com.heytap.cloud.sdk.cloudstorage.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public final class Crc32 {
    /**
     * i is the start offset and i2 the byte count. CRC32.update throws if they fall outside the
     * array.
     */
    public static long bytes(byte[] bArr, int i, int i2) {
        CRC32 crc32 = new CRC32();
        crc32.update(bArr, i, i2);
        return crc32.getValue();
    }

    /**
     * Reads in 64 KiB chunks. A read exception is printed and swallowed, and the CRC of the bytes
     * read so far is returned. The stream is closed in every case.
     */
    public static long file(File file) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        byte[] bArr = new byte[65536];
        CRC32 crc32 = new CRC32();
        try {
            int read = fileInputStream.read(bArr);
            while (read != -1) {
                crc32.update(bArr, 0, read);
                read = fileInputStream.read(bArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fileInputStream.close();
        }
        return crc32.getValue();
    }

    public static long bytes(byte[] bArr) {
        return bytes(bArr, 0, bArr.length);
    }
}
