/*
 * Static helpers that walk a PosterResult down to the splash poster's image URL or track id. The
 * style picks one PosterInfo, and the first entry of its value list is used. Each getter returns
 * "" when any step along the way is missing.
 */
package com.platform.usercenter.vip.ui.splash;

import androidx.annotation.Nullable;

import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.vip.net.entity.home.PosterResult;

public class VipSplashResultUtils {


    @Nullable
    public static PosterResult.PosterInfo getPosterInfo(PosterResult posterResult) {
        PosterResult.PosterInfo target = null;
        if (posterResult != null
                && !StringUtil.isEmptyOrNull(posterResult.getStyle())
                && (posterResult.getMessageContent() != null)) {
            // "FULL" picks getQuanping and "HALF" picks getBanping; any other style leaves target
            // null.
            if ("FULL".equals(posterResult.getStyle())) {
                target = posterResult.getMessageContent().getQuanping();
            } else if ("HALF".equals(posterResult.getStyle())) {
                target = posterResult.getMessageContent().getBanping();
            }
        }
        return target;
    }

    @Nullable
    public static PosterResult.Value getValue(@Nullable PosterResult.PosterInfo target) {
        PosterResult.Value value = null;
        // Only the first entry counts, and a null or empty list gives null.
        if (target != null && target.getValue() != null && target.getValue().size() > 0) {
            value = target.getValue().get(0);
        }
        return value;
    }

    public static String getImageUrl(PosterResult posterResult) {
        PosterResult.Value value = getValue(getPosterInfo(posterResult));
        // "" stands for no image, so callers need not handle null here.
        if (value != null && value.getValue().getDitu() != null) {
            return value.getValue().getDitu().getValue();
        }
        return "";
    }

    public static String getTrackId(PosterResult posterResult) {
        PosterResult.Value value = getValue(getPosterInfo(posterResult));
        if (value != null && value.getLink() != null) {
            // trackId is returned as read from the link, without a further check.
            return value.getLink().trackId;
        }
        return "";
    }
}
