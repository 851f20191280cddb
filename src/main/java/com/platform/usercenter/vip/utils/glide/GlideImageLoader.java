/*
 * Banner image loader that draws a URL image into an ImageView as a rounded image through the
 * shared Glide manager. displayImage logs a warning and returns when the context is null, or when
 * it belongs to an activity that is finishing or destroyed, because Glide rejects loads for
 * destroyed activities.
 */
package com.platform.usercenter.vip.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.platform.usercenter.newcommon.widget.banner.loader.ImageLoader;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.vip.R;

/**
 * 加载图片到view
 */
public class GlideImageLoader extends ImageLoader<String> {

    private static final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            UCLogUtil.w(TAG, "context  == null");
            return;
        }

        // Only activity contexts get the lifecycle checks; application and other contexts go
        // straight to the load.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                UCLogUtil.w(TAG, "Activity isFinishing");
                return;
            }

            if (((Activity) context).isDestroyed()) {
                UCLogUtil.w(TAG, "Activity isDestroyed");
                return;
            }
        }


        // The corner radius is 10dp converted to pixels for this device; the holder drawable fills
        // the view until the image arrives.
        GlideManager.getInstance()
                .loadRoundView(context, url, imageView,
                        R.drawable.ucvip_portal_transparent_holder_30dp_bg,
                        DisplayUtil.dip2px(context, 10f),
                        true,
                        true,
                        true,
                        true);
    }

}
