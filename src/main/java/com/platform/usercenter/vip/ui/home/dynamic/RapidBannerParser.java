/*
 * Adds an "image_scale_type" attribute to the banner's dynamic parser. getScaleType turns the
 * attribute's text into an integer code. That code is written by reflection into a field named
 * mScaleType, declared on the target view's own class. All other attributes are left to the base
 * parser.
 */
package com.platform.usercenter.vip.ui.home.dynamic;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.reflect.Field;

/**
 * RapidBanner解析类
 */
public class RapidBannerParser extends ViewParser {
    private static final String TAG = "RapidBannerParser";

    @Override
    protected void initViewAttribute(String name, RapidParserObject rapidParserObject, Object targetView, Var value) {
        super.initViewAttribute(name, rapidParserObject, targetView, value);
        if ("image_scale_type".equals(name)) {
            setImageScaleType(rapidParserObject, targetView, value);
        }
    }

    private void setImageScaleType(RapidParserObject rapidParserObject, Object targetView, Var value) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses. Any
            // failure, including a missing field, is caught and logged, and the view is left
            // unchanged.
            Field mImageView = targetView.getClass().getDeclaredField("mScaleType");
            mImageView.setAccessible(true);
            McLogUtil.e(TAG, value.getString() + "");
            mImageView.set(targetView, getScaleType(value.getString()));
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 将缩放类型名称转换为banner使用的缩放类型值
     */
    private int getScaleType(String scaleType) {
        // Any unlisted name, such as camel-case "fitCenter", falls to the default code 1, the same
        // code as "center_crop".
        switch (scaleType) {
            case "matrix":
                return 7;
            case "fit_xy":
                return 6;
            case "fit_start":
                return 5;
            case "fit_center":
                return 3;
            case "fit_end":
                return 4;
            case "center":
                return 0;
            case "center_crop":
                return 1;
            case "center_inside":
                return 2;
            default:
                return 1;
        }
    }

}
