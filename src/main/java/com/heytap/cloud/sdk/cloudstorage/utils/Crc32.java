/*
 * Computes CRC-32 checksums with java.util.zip.CRC32 over byte ranges or whole file contents,
 * giving the unsigned value as a long between 0 and 4294967295.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public final class Crc32 {
    /**
     * offset is the start offset and length the byte count. CRC32.update throws if they fall
     * outside the array.
     */
    public static long bytes(byte[] data, int offset, int length) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, offset, length);
        return crc32.getValue();
    }

    public static long file(File file) throws IOException {
        // The constructor runs before the try, so a missing file throws FileNotFoundException to
        // the caller. After that the stream is closed in finally.
        FileInputStream fileInputStream = new FileInputStream(file);
        // The file is read in 64 KiB chunks, so large files are never loaded into memory whole.
        byte[] buffer = new byte[65536];
        CRC32 crc32 = new CRC32();
        try {
            int read = fileInputStream.read(buffer);
            while (read != -1) {
                crc32.update(buffer, 0, read);
                read = fileInputStream.read(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fileInputStream.close();
        }
        return crc32.getValue();
    }

    public static long bytes(byte[] data) {
        // Covers the whole array. A null array throws NullPointerException at data.length.
        return bytes(data, 0, data.length);
    }
}
