/*
 * Handles ImageView attributes after the common view attributes. For src, it records the last
 * value set on each ImageView in a weak, synchronized map. Resource drawables are set at once;
 * other values go to the engine's image loader, whose callback applies the bitmap only if that
 * value is still the current src for the view. This means an older load that finishes late cannot
 * overwrite a newer image.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.heytap.nearx.dynamicui.RapidManager;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image.ImageLoaderOptions;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.image.RapidImageLoader;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ImageView attributes. src is "res@name" (a drawable), a URL, or a file of the description
 * files; URLs and files load in the background through the engine's image loader.
 */
public class ImageViewParser extends ViewParser {
    /**
     * Weak keys, so the map alone does not keep a dropped ImageView reachable. The synchronized
     * wrapper serializes puts and gets from whatever thread the loader callback runs on.
     */
    private static final Map<ImageView, String> CURRENT_SRC =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    @Override
    protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
        super.initViewAttribute(key, parserObject, view, value);
        final ImageView imageView = (ImageView) view;
        switch (key) {
            case "src":
                setSrc(imageView, value.getString());
                break;
            case "scaletype":
                imageView.setScaleType(parseScaleType(value.getString()));
                break;
            case "adjustviewbounds":
                imageView.setAdjustViewBounds(value.getBoolean());
                break;
            default:
                break;
        }
    }

    private static void setSrc(final ImageView imageView, final String value) {
        // The src is recorded before branching, even for resources. For example, URL A set, then
        // "res@icon": A's callback finds "res@icon" stored, so its bitmap is skipped.
        CURRENT_SRC.put(imageView, value);
        String name = resName(value);
        if (name != null) {
            int id = imageView.getResources().getIdentifier(name, "drawable", imageView.getContext().getPackageName());
            // An unknown drawable name leaves the current image as it is.
            if (id != 0) {
                imageView.setImageResource(id);
            }
            return;
        }
        RapidManager.getInstance().getImageLoader().loadImage(new ImageLoaderOptions(value, new RapidImageLoader.IResultCallback() {
            @Override
            public void finish(boolean success, String url, Bitmap bitmap) {
                // All three must hold: a successful load, a non-null bitmap, and the same src
                // still current for this view.
                if (success && bitmap != null && TextUtils.equals(value, CURRENT_SRC.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }));
    }

    private static ImageView.ScaleType parseScaleType(String value) {
        // Trimmed and case-insensitive. Unknown or empty text gives FIT_CENTER.
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "center":
                return ImageView.ScaleType.CENTER;
            case "center_crop":
                return ImageView.ScaleType.CENTER_CROP;
            case "center_inside":
                return ImageView.ScaleType.CENTER_INSIDE;
            case "fit_xy":
                return ImageView.ScaleType.FIT_XY;
            case "fit_start":
                return ImageView.ScaleType.FIT_START;
            case "fit_end":
                return ImageView.ScaleType.FIT_END;
            case "matrix":
                return ImageView.ScaleType.MATRIX;
            default:
                return ImageView.ScaleType.FIT_CENTER;
        }
    }
}
