/*
 * Parser for the scrolling countdown banner that adds no attributes of its own.
 */
package com.platform.usercenter.vip.ui.home.dynamic;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;

/**
 * 滚动倒计时banner
 */
public class CountDownBannerViewParser extends ViewParser {

    /**
     * Only forwards to the base parser, so every attribute name is handled there.
     */
    @Override
    protected void initViewAttribute(String name, RapidParserObject rapidParserObject, Object targetView, Var value) {
        super.initViewAttribute(name, rapidParserObject, targetView, value);
    }
}
