/*
 * Parser for dynamic Lottie views that defines no extra attributes and hands every attribute to
 * the base ViewParser unchanged.
 */
package com.platform.usercenter.vip.ui.home.dynamic;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;

/**
 * 动态化lottie
 */
public class LottieAnimationViewParser extends ViewParser {

    private static final String TAG = "LottieAnimationViewParser";

    /**
     * Pure delegation: a new attribute would need its own branch after the super call.
     */
    @Override
    protected void initViewAttribute(String name, RapidParserObject rapidParserObject, Object targetView, Var value) {
        super.initViewAttribute(name, rapidParserObject, targetView, value);
    }

}
