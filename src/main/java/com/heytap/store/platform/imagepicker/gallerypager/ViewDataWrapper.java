/*
 * Builds the viewer's ImageData for one image, holding its source, touch-down point and item and
 * thumbnail sizes, with each constructor passing straight to the superclass.
 */
package com.heytap.store.platform.imagepicker.gallerypager;

import android.content.Context;

import bb.ImageData;

import com.heytap.store.base.core.util.DisplayUtil;

public class ViewDataWrapper extends ImageData {
    public ViewDataWrapper(Object data) {
        super(data);
    }

    public ViewDataWrapper(Object data, float downX, float downY, int itemWidth, int itemHeight) {
        super(data, downX, downY, itemWidth, itemHeight);
    }

    public ViewDataWrapper(Object data, Context context) {
        // Places the down point at the screen centre with zero item size; a 1080x2340 screen gives
        // (540.0, 1170.0).
        super(data, DisplayUtil.getScreenWidth(context) / 2.0f, DisplayUtil.getScreenHeight(context) / 2.0f, 0, 0);
    }

    public ViewDataWrapper(Object data, int thumbWidth, int thumbHeight, float downX, float downY, int itemWidth, int itemHeight) {
        super(data, thumbWidth, thumbHeight, downX, downY, itemWidth, itemHeight);
    }
}
