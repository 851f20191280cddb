/*
 * Adds margins and gravity to the base params: getObject starts with MarginLayoutParams at
 * wrap_content, and initViewAttribute lets ParamsObject set width and height first, then handles
 * margin and gravity names. FrameLayoutParams, LinearLayoutParams and RecyclerViewLayoutParams
 * inherit this handling with their own getObject.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;

import java.util.Map;

/**
 * Margins in dp (layout_margin and its sides), and layout_gravity where the params have one.
 */
public class MarginParams extends ParamsObject {
    public MarginParams(Context context) {
        super(context);
    }

    @Override
    protected Object getObject() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViewAttribute(ParamsObject object, String attributeName, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {
        super.initViewAttribute(object, attributeName, p, part, var);
        // The cast needs MarginLayoutParams; the getObject here and in the subclasses shown all
        // make such params, and any ClassCastException is logged and skipped by build.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
        switch (attributeName) {
            // All four sides at once: "10" at density 2 gives 20 px each. Attributes run in map
            // order, so a single side overrides this only when it comes later.
            case "layout_margin": {
                int px = dp(var);
                mp.setMargins(px, px, px, px);
                break;
            }
            case "layout_marginleft":
                mp.leftMargin = dp(var);
                break;
            case "layout_margintop":
                mp.topMargin = dp(var);
                break;
            case "layout_marginright":
                mp.rightMargin = dp(var);
                break;
            case "layout_marginbottom":
                mp.bottomMargin = dp(var);
                break;
            // Start and end are relative margins that the view resolves to left or right by its
            // layout direction.
            case "layout_marginstart":
                mp.setMarginStart(dp(var));
                break;
            case "layout_marginend":
                mp.setMarginEnd(dp(var));
                break;
            // Only LinearLayout and FrameLayout params have a gravity field; for plain
            // MarginLayoutParams or RecyclerView item params the attribute is ignored.
            case "layout_gravity":
                if (p instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) p).gravity = ViewParser.parseGravity(var.getString());
                } else if (p instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) p).gravity = ViewParser.parseGravity(var.getString());
                }
                break;
            default:
                break;
        }
    }
}
