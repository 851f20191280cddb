/*
 * Applies TextView attributes after the common view attributes. Text and hint pass through
 * getText, which resolves "res@" string resources and "local@" localized strings and otherwise
 * uses the value as literal text. Colour, gravity, ellipsize and style values reuse the shared
 * ViewParser helpers or small local parsers that map unknown text to a default.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.heytap.nearx.dynamicui.internal.assist.data.LocalizeLanguageManager;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;

import java.util.Locale;

/**
 * TextView attributes. A text "res@name" is a string resource, "local@key" a localized string of
 * the description files; textsize is in sp.
 */
public class TextViewParser extends ViewParser {
    @Override
    protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
        super.initViewAttribute(key, parserObject, view, value);
        TextView textView = (TextView) view;
        switch (key) {
            case "text":
                textView.setText(getText(textView, value.getString()));
                break;
            case "hint":
                textView.setHint(getText(textView, value.getString()));
                break;
            case "textsize":
                // The size is read as sp, so it follows the user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.getFloat());
                break;
            case "textcolor":
                // Colour text that Color.parseColor cannot read throws. An unknown "res@" colour
                // gives transparent.
                textView.setTextColor(parseColor(textView.getContext(), value.getString()));
                break;
            case "gravity":
                textView.setGravity(parseGravity(value.getString()));
                break;
            case "maxlines":
                textView.setMaxLines(value.getInt());
                break;
            case "lines":
                textView.setLines(value.getInt());
                break;
            case "singleline":
                textView.setSingleLine(value.getBoolean());
                break;
            case "ellipsize":
                textView.setEllipsize(parseEllipsize(value.getString()));
                break;
            case "textstyle":
                // Keeps the current typeface family and changes only its style.
                textView.setTypeface(textView.getTypeface(), parseStyle(value.getString()));
                break;
            default:
                break;
        }
    }

    private static CharSequence getText(TextView textView, String value) {
        // An unknown string resource gives empty text, not the raw value.
        String name = resName(value);
        if (name != null) {
            int id = textView.getResources().getIdentifier(name, "string", textView.getContext().getPackageName());
            return id == 0 ? "" : textView.getResources().getString(id);
        }
        // The "local@" prefix matches in any case and needs at least one following character.
        // "local@title" looks up key "title", and a missing key gives "".
        if (value.length() > 6 && value.substring(0, 6).equalsIgnoreCase("local@")) {
            Var local = LocalizeLanguageManager.getInstance().getStringFromJson(value.substring(6));
            return local == null ? "" : local.getString();
        }
        // Anything without a known prefix, including "res@" or "local@" alone, is shown literally.
        return value;
    }

    private static TextUtils.TruncateAt parseEllipsize(String value) {
        // Unknown text gives END. Only "none" returns null, which turns ellipsizing off.
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "start":
                return TextUtils.TruncateAt.START;
            case "middle":
                return TextUtils.TruncateAt.MIDDLE;
            case "marquee":
                return TextUtils.TruncateAt.MARQUEE;
            case "none":
                return null;
            default:
                return TextUtils.TruncateAt.END;
        }
    }

    private static int parseStyle(String value) {
        // Substring checks: "bold_italic" or "italic|bold" give BOLD_ITALIC, and text with neither
        // word gives NORMAL.
        String text = value.toLowerCase(Locale.ROOT);
        boolean bold = text.contains("bold");
        boolean italic = text.contains("italic");
        return bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
