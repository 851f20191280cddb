package com.heytap.nearx.dynamicui.internal.dynamicview.load.resource;

import android.content.Context;

import com.heytap.nearx.dynamicui.internal.assist.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the description files bundled in the app's assets.
 */
public final class RapidAssetsLoader {
    private RapidAssetsLoader() {
    }

    public static RapidAssetsLoader getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final RapidAssetsLoader INSTANCE = new RapidAssetsLoader();
    }

    /** The asset's bytes, or null when there is no such asset. */
    public byte[] get(Context context, String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            return FileUtil.readStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
