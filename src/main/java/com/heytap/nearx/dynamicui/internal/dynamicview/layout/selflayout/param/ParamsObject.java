package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param;

import android.content.Context;
import android.view.ViewGroup;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils.ViewUtils;

import java.util.Locale;
import java.util.Map;

/**
 * The layout params a parent gives its children: getObject makes them, initViewAttribute applies
 * one layout attribute of a child. layout_width and layout_height (or width and height) take
 * match_parent, wrap_content or a size in dp.
 */
public abstract class ParamsObject {
    protected final Context mContext;

    public ParamsObject(Context context) {
        this.mContext = context;
    }

    protected abstract Object getObject();

    /** The child's layout params from its attributes; part holds the views by id. */
    public ViewGroup.LayoutParams build(Map<String, Var> attributes, Map<String, IRapidView> part) {
        ViewGroup.LayoutParams p = (ViewGroup.LayoutParams) getObject();
        for (Map.Entry<String, Var> entry : attributes.entrySet()) {
            try {
                initViewAttribute(this, entry.getKey(), p, part, entry.getValue());
            } catch (RuntimeException e) {
                XLog.e("ParamsObject", "layout attribute " + entry.getKey() + " failed", e);
            }
        }
        return p;
    }

    protected void initViewAttribute(ParamsObject object, String attributeName, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {
        switch (attributeName) {
            case "layout_width":
            case "width":
                p.width = parseSize(var);
                break;
            case "layout_height":
            case "height":
                p.height = parseSize(var);
                break;
            default:
                break;
        }
    }

    /** match_parent / fill_parent, wrap_content, or dp as pixels. */
    protected int parseSize(Var var) {
        String text = var.getString().trim().toLowerCase(Locale.ROOT);
        if ("match_parent".equals(text) || "fill_parent".equals(text)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ("wrap_content".equals(text)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return dp(var);
    }

    protected int dp(Var var) {
        return ViewUtils.dip2px(mContext, var.getFloat());
    }
}
