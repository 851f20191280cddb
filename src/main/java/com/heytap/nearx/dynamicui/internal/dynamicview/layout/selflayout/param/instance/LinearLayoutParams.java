/*
 * Builds a LinearLayout child's params: getObject starts them at wrap_content both ways, and
 * initViewAttribute lets MarginParams handle size, margins and gravity before it adds
 * layout_weight.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;

import java.util.Map;

/**
 * Params of a LinearLayout child: margins, layout_gravity and layout_weight.
 */
public class LinearLayoutParams extends MarginParams {
    public LinearLayoutParams(Context context) {
        super(context);
    }

    @Override
    protected Object getObject() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initViewAttribute(ParamsObject object, String attributeName, ViewGroup.LayoutParams p, Map<String, IRapidView> part, Var var) {
        // The parent call runs first for every name; layout_weight falls through the parents'
        // default cases and is only set below.
        super.initViewAttribute(object, attributeName, p, part, var);
        // The cast holds because build passes the params made by this getObject; the value "1"
        // gives weight 1.0f.
        if ("layout_weight".equals(attributeName)) {
            ((LinearLayout.LayoutParams) p).weight = var.getFloat();
        }
    }
}
