/*
 * Sets LinearLayout orientation and gravity after ViewGroupParser has applied the common view and
 * clipping attributes.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance;

import android.widget.LinearLayout;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewGroupParser;

/**
 * LinearLayout attributes: orientation ("vertical" or horizontal), gravity.
 */
public class LinearLayoutParser extends ViewGroupParser {
    @Override
    protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
        super.initViewAttribute(key, parserObject, view, value);
        LinearLayout layout = (LinearLayout) view;
        switch (key) {
            case "orientation":
                // Only "vertical" (trimmed, any case) gives VERTICAL. Any other text, including a
                // typo, gives HORIZONTAL.
                layout.setOrientation("vertical".equalsIgnoreCase(value.getString().trim())
                        ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                break;
            case "gravity":
                // Gravity names are combined by the shared parseGravity, so unknown names
                // contribute nothing and "" yields 0.
                layout.setGravity(parseGravity(value.getString()));
                break;
            default:
                break;
        }
    }
}
