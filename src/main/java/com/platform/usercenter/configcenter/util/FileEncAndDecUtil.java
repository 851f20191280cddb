/*
 * Encodes and decodes files by XOR-ing each byte with NUM_OF_ENC_DEC. XOR with the same value is
 * its own inverse, so the enc and dec methods apply the identical transformation and applying it
 * twice restores the input: 0x41 becomes 0xD8 and then 0x41 again. Input can come from an asset, a
 * file or an open stream. readStringFromAssetDecFile chains decInputStream and
 * ConfigFileUtil.readStringFromFile through a temporary file that it then deletes.
 */
package com.platform.usercenter.configcenter.util;

import android.content.Context;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件加密
 */
public class FileEncAndDecUtil {
    private static final int NUM_OF_ENC_DEC = 0x99;

    /**
     * 文件加密
     */
    public static void encFile(Context context, String srcAsset, File dest) throws Exception {
        // Failures opening the asset or writing are caught and logged, so this returns normally
        // even when dest was not fully written.
        try (InputStream input = context.getResources().getAssets().open(srcAsset)) {
            if (!dest.exists()) {
                dest.createNewFile();
            }
            try (OutputStream output = new FileOutputStream(dest)) {
                int b;
                // read() returns one byte from 0 to 255, or -1 at the end of the stream; bytes are
                // processed one at a time.
                while ((b = input.read()) > -1) {
                    output.write(b ^ NUM_OF_ENC_DEC);
                }
                output.flush();
            }
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
    }

    /**
     * 文件加密
     */
    public static void encFile(File src, File dest) throws Exception {
        // A missing source returns without creating dest; createNewFile sits outside the try, so
        // its IOException reaches the caller.
        if (!src.exists()) {
            return;
        }
        if (!dest.exists()) {
            dest.createNewFile();
        }
        try (InputStream input = new FileInputStream(src)) {
            try (OutputStream output = new FileOutputStream(dest)) {
                int b;
                while ((b = input.read()) > -1) {
                    output.write(b ^ NUM_OF_ENC_DEC);
                }
                output.flush();
            }
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
    }

    /**
     * 文件解密
     */
    public static void decFile(File src, File dest) throws Exception {
        // Same byte loop as encFile(File, File); only the method name differs.
        if (!src.exists()) {
            return;
        }
        if (!dest.exists()) {
            dest.createNewFile();
        }
        try (InputStream input = new FileInputStream(src)) {
            try (OutputStream output = new FileOutputStream(dest)) {
                int b;
                while ((b = input.read()) > -1) {
                    output.write(b ^ NUM_OF_ENC_DEC);
                }
                output.flush();
            }
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
    }

    /**
     * 文件解密
     */
    public static void decInputStream(InputStream input, File dest) throws Exception {
        // The caller keeps ownership of input; this method never closes it.
        if (!dest.exists()) {
            dest.createNewFile();
        }
        try (OutputStream output = new FileOutputStream(dest)) {
            int b;
            while ((b = input.read()) > -1) {
                output.write(b ^ NUM_OF_ENC_DEC);
            }
            output.flush();
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
    }

    /**
     * 读取并解密
     */
    public static String readStringFromAssetDecFile(Context context, String srcAssets, File tempFile) throws Exception {
        String fileString = "";
        try (InputStream input = context.getResources().getAssets().open(srcAssets)) {
            FileEncAndDecUtil.decInputStream(input, tempFile);
            // tempFile is overwritten with the decoded bytes. If an exception reaches the catch
            // below, the delete is skipped and the file stays on disk.
            fileString = ConfigFileUtil.readStringFromFile(tempFile);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
        // Returns "" when the asset cannot be opened or an error reaches the catch.
        return fileString;
    }
}
