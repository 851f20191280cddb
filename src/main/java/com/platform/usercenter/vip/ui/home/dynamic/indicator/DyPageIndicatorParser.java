/*
 * Applies dynamic-layout attributes to a PageIndicator. After the base parser runs,
 * initViewAttribute dispatches on the attribute name. Both colors go through the same parsing
 * rule. Dot size and spacing are passed on as dp integers, and PageIndicator converts them to
 * pixels. The bottom margin is converted to pixels here, because setMarginBottom stores its
 * argument as is.
 */
package com.platform.usercenter.vip.ui.home.dynamic.indicator;

import android.graphics.Color;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidResource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;

public class DyPageIndicatorParser extends ViewParser {
    private static final String TAG = "DyPageIndicatorParser";

    private void normalColor(Object targetView, Var value) {
        int color;
        String colorString = value.getString();
        // A value longer than four characters that starts with "res@", in any case, names a color
        // resource: "RES@banner_dot" looks up "banner_dot". Anything else is read as hex without
        // "#", so "FF8800" becomes "#FF8800". Text that is not valid hex makes Color.parseColor
        // throw.
        if (colorString.length() > 4 && colorString.substring(0, 4).compareToIgnoreCase("res@") == 0) {
            color = RapidResource.getResourceID("color", colorString.substring(4));
            color = mContext.getResources().getColor(color);
        } else {
            color = Color.parseColor("#" + value.getString());
        }
        ((PageIndicator)targetView).setNormalColor(color);
    }

    private void selectedColor(Object targetView, Var value) {
        int color;
        String colorString = value.getString();
        // Same rule as normalColor, applied to the highlighted dot.
        if (colorString.length() > 4 && colorString.substring(0, 4).compareToIgnoreCase("res@") == 0) {
            color = RapidResource.getResourceID("color", colorString.substring(4));
            color = mContext.getResources().getColor(color);
        } else {
            color = Color.parseColor("#" + value.getString());
        }
        ((PageIndicator)targetView).setSelectedColor(color);
    }

    @Override
    protected void initViewAttribute(String name, RapidParserObject rapidParserObject, Object targetView, Var value) {
        super.initViewAttribute(name, rapidParserObject, targetView, value);
        // Each branch casts targetView to PageIndicator, so this parser must be bound only to that
        // view.
        switch (name) {
            case "dotspacing":
                nxDotSpacing(targetView, value);
                break;
            case "normalcolor":
                normalColor(targetView, value);
                break;
            case "marginbottom":
                ((PageIndicator)targetView).setMarginBottom(McDisplayUtil.dip2px(McBaseApp.getContext(), value.getInt()));
                break;
            case "selectedcolor":
                selectedColor(targetView, value);
                break;
            case "dotsize":
                nxDotSize(targetView, value);
                break;
            default:
                break;
        }
    }

    /**
     * The dp value becomes the dot radius, so each dot is twice this wide.
     */
    private void nxDotSize(Object targetView, Var value) {
        ((PageIndicator)targetView).setRadius(value.getInt());
    }

    private void nxDotSpacing(Object targetView, Var value) {
        ((PageIndicator)targetView).setSpace(value.getInt());
    }
}
