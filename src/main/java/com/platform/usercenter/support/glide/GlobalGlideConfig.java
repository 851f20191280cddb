/*
 * Glide module that sets up the app-wide Glide instance and supplies the default options each
 * GlideUtil request builds on. applyOptions puts the disk cache under the app cache directory,
 * halves the computed pool and memory cache sizes, and installs getDefaultRequestOptions as
 * Glide's defaults.
 */
package com.platform.usercenter.support.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.request.RequestOptions;
import com.platform.usercenter.mctools.log.McLogUtil;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;


@GlideModule
public class GlobalGlideConfig extends AppGlideModule {
    @SuppressLint("CheckResult")
    public static RequestOptions getDefaultRequestOptions() {
        // A new object is returned on each call, so callers can change it freely. RGB_565 uses 2
        // bytes per pixel instead of 4, and RESOURCE stores only the decoded, transformed result
        // on disk.
        return new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .disallowHardwareConfig();
    }

    @SuppressLint("VisibleForTests")
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        McLogUtil.e("GlobalGlideConfig  --applyOptions");

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

        // 磁盘缓存位于应用缓存目录下，大小 250MB
        builder.setDiskCache(() -> {
            File cacheDir = context.getCacheDir();
            return DiskLruCacheWrapper.create(new File(cacheDir.getPath(), "image_manager_disk_cache"),
                    262144000L);
        });

        // Both the bitmap pool and the memory cache get half of the sizes MemorySizeCalculator
        // computes for this device.
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize() / 2));

        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize() / 2));

        builder.setLogLevel(3);

        builder.setDefaultRequestOptions(getDefaultRequestOptions());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false stops Glide from scanning the manifest for other modules.
        return false;
    }
}
