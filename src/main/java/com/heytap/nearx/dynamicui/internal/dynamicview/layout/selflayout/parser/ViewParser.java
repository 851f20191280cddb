/*
 * Applies one attribute at a time to an Android View by matching its key in a switch. Sizes are
 * converted from dp to pixels through ViewUtils.dip2px, and colour text is turned into colour
 * ints. Unknown keys fall through silently, so subclass parsers call this first and then handle
 * their own keys in the same way. The static helpers resName, parseColor, parseVisibility and
 * parseGravity are shared with those subclasses for text, image and layout attributes.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils.ViewUtils;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;

import java.util.Locale;

/**
 * Attributes every view has: background, visibility, alpha, padding, sizes, enabled, clickable,
 * content description, and onclick, the name of the Lua function called with the view's dynamic
 * view on a click. Sizes are in dp; colours are "res@name", "#RRGGBB" or "RRGGBB" (with alpha
 * too).
 */
public class ViewParser extends RapidParserObject {

    @Override
    protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
        // The cast runs before the switch, so the view must be a View for any key, known or not.
        View target = (View) view;
        Context context = target.getContext();
        switch (key) {
            case "background":
                setBackground(target, value.getString());
                break;
            case "visibility":
                target.setVisibility(parseVisibility(value.getString()));
                break;
            case "alpha":
                target.setAlpha(value.getFloat());
                break;
            // One converted value is used for all four sides, replacing any single-side padding
            // set earlier.
            case "padding": {
                int px = ViewUtils.dip2px(context, value.getFloat());
                target.setPadding(px, px, px, px);
                break;
            }
            case "paddingleft":
                // Each single-side key keeps the other three current values. Order therefore
                // matters: "paddingleft" followed by "padding" loses the left value, while the
                // reverse order keeps it.
                target.setPadding(ViewUtils.dip2px(context, value.getFloat()), target.getPaddingTop(), target.getPaddingRight(), target.getPaddingBottom());
                break;
            case "paddingtop":
                target.setPadding(target.getPaddingLeft(), ViewUtils.dip2px(context, value.getFloat()), target.getPaddingRight(), target.getPaddingBottom());
                break;
            case "paddingright":
                target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), ViewUtils.dip2px(context, value.getFloat()), target.getPaddingBottom());
                break;
            case "paddingbottom":
                target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), ViewUtils.dip2px(context, value.getFloat()));
                break;
            case "minwidth":
                target.setMinimumWidth(ViewUtils.dip2px(context, value.getFloat()));
                break;
            case "minheight":
                target.setMinimumHeight(ViewUtils.dip2px(context, value.getFloat()));
                break;
            case "elevation":
                // The dp value becomes whole pixels before being passed to setElevation.
                target.setElevation(ViewUtils.dip2px(context, value.getFloat()));
                break;
            case "enabled":
                target.setEnabled(value.getBoolean());
                break;
            case "clickable":
                target.setClickable(value.getBoolean());
                break;
            case "contentdescription":
                target.setContentDescription(value.getString());
                break;
            case "onclick":
                setOnClick(target, value.getString());
                break;
            default:
                break;
        }
    }

    private void setOnClick(View target, final String function) {
        // An empty name returns early and leaves any listener already on the view in place.
        if (function.isEmpty()) {
            return;
        }
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Lua environment is checked at click time, not when the listener is set. A
                // click with no environment does nothing, and the dynamic view is passed as the
                // call's argument.
                if (mLuaEnvironment != null) {
                    RapidLuaCaller.getInstance().call(mLuaEnvironment.getGlobals(), function, mRapidView);
                }
            }
        });
    }

    private void setBackground(View target, String value) {
        Context context = target.getContext();
        // For "res@name", a drawable is looked up first and then a colour. If neither exists, the
        // background is left unchanged and there is no fallback to colour parsing.
        String name = resName(value);
        if (name != null) {
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                id = context.getResources().getIdentifier(name, "color", context.getPackageName());
            }
            if (id != 0) {
                target.setBackgroundResource(id);
            }
            return;
        }
        // Plain text goes through parseColor, so malformed colour text surfaces as the exception
        // thrown by Color.parseColor.
        target.setBackgroundColor(parseColor(context, value));
    }

    /** The name after a "res@" prefix (any case), or null when there is none. */
    protected static String resName(String value) {
        // Requiring more than four characters means "res@" alone returns null and is later treated
        // as colour text. For example, "RES@ icon " gives "icon" after trimming.
        if (value != null && value.length() > 4 && value.substring(0, 4).equalsIgnoreCase("res@")) {
            return value.substring(4).trim();
        }
        return null;
    }

    /** A colour from "res@name", "#RRGGBB" / "#AARRGGBB" or the same without '#'. */
    public static int parseColor(Context context, String value) {
        String name = resName(value);
        if (name != null) {
            int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
            // An unknown colour name yields Color.TRANSPARENT rather than an exception.
            return id == 0 ? Color.TRANSPARENT : context.getResources().getColor(id, context.getTheme());
        }
        String text = value.trim();
        // A missing '#' is added, so "ff0000" becomes "#ff0000". Color.parseColor then accepts six
        // or eight hex digits and throws IllegalArgumentException on text it cannot read.
        return Color.parseColor(text.startsWith("#") ? text : "#" + text);
    }

    public static int parseVisibility(String value) {
        // Trimmed and case-insensitive. Anything other than "gone" or "invisible", including a
        // typo or an empty string, gives VISIBLE.
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "gone":
                return View.GONE;
            case "invisible":
                return View.INVISIBLE;
            default:
                return View.VISIBLE;
        }
    }

    /** Gravity flags from names joined by '|', e.g. "center_vertical|end". */
    public static int parseGravity(String value) {
        int gravity = 0;
        // Each part is trimmed and OR-ed in. "center_vertical|end" gives CENTER_VERTICAL | END.
        // Unknown parts add nothing, so an empty or unknown value gives 0.
        for (String part : value.toLowerCase(Locale.ROOT).split("\\|")) {
            switch (part.trim()) {
                case "center":
                    gravity |= Gravity.CENTER;
                    break;
                case "center_vertical":
                    gravity |= Gravity.CENTER_VERTICAL;
                    break;
                case "center_horizontal":
                    gravity |= Gravity.CENTER_HORIZONTAL;
                    break;
                case "left":
                    gravity |= Gravity.LEFT;
                    break;
                case "right":
                    gravity |= Gravity.RIGHT;
                    break;
                case "top":
                    gravity |= Gravity.TOP;
                    break;
                case "bottom":
                    gravity |= Gravity.BOTTOM;
                    break;
                case "start":
                    gravity |= Gravity.START;
                    break;
                case "end":
                    gravity |= Gravity.END;
                    break;
                default:
                    break;
            }
        }
        return gravity;
    }
}
