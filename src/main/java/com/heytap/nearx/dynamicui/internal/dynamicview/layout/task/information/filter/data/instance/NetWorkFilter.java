/*
 * Decides whether a filter element passes by comparing the device's current network state with the
 * element's "style" attribute. pass() reads "type" and "style" from the attribute map inherited
 * from FilterObject, then calls isEqual or isUnequal. Both look up the state through NetworkUtil,
 * using the application Context stored in RapidEnv.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.task.information.filter.data.instance;

import android.content.Context;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.NetworkUtil;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.task.information.filter.data.FilterObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;

import java.util.Map;

import org.w3c.dom.Element;

public class NetWorkFilter extends FilterObject {

    public NetWorkFilter(Element element, Map<String, String> mapData) {
        super(element, mapData);
    }

    @Override
    public boolean pass() {

        Var varType = mMapAttribute.get("type");
        Var varStyle = mMapAttribute.get("style");

        // Without a style nothing can be checked, so the filter fails whatever the type is.
        if (varStyle == null) {
            return false;
        }

        Var newVar = varType;
        // A missing type is treated as an empty string, which selects the equality check.
        if (newVar == null) {
            newVar = new Var("");
        }

        // Only "unequal", in any letter case, negates the test; every other type value, such as
        // "equal" or "", uses isEqual.
        return newVar.getString().compareToIgnoreCase("unequal") == 0 ?
                isUnequal(varStyle.getString()) : isEqual((varStyle.getString()));
    }

    /**
     * Matches the style case-insensitively against one network probe; an unrecognised style leaves
     * the result false.
     */
    private boolean isEqual(String style) {
        boolean result = false;

        Context context = RapidEnv.getApplication();
        if (style.compareToIgnoreCase("active") == 0) {
            result = NetworkUtil.isNetworkActive(context);
        } else if (style.compareToIgnoreCase("wifi") == 0) {
            result = NetworkUtil.isWifi(context);
        } else if (style.compareToIgnoreCase("2g") == 0) {
            result = NetworkUtil.is2G(context);
        } else if (style.compareToIgnoreCase("3g") == 0) {
            result = NetworkUtil.is3G(context);
        } else if (style.compareToIgnoreCase("4g") == 0) {
            result = NetworkUtil.is4G(context);
        } else if (style.compareToIgnoreCase("wap") == 0) {
            result = NetworkUtil.isMobileNetwork(RapidEnv.getApplication());
        }
        return result;
    }


    /**
     * Negates the same probes as isEqual, but an unrecognised style still yields false. So
     * type="unequal" with style="5g" fails, just as the equal form does.
     */
    private boolean isUnequal(String style) {
        boolean result = false;

        Context context = RapidEnv.getApplication();
        if (style.compareToIgnoreCase("active") == 0) {
            result = !NetworkUtil.isNetworkActive(context);
        } else if (style.compareToIgnoreCase("wifi") == 0) {
            result = !NetworkUtil.isWifi(context);
        } else if (style.compareToIgnoreCase("2g") == 0) {
            result = !NetworkUtil.is2G(context);
        } else if (style.compareToIgnoreCase("3g") == 0) {
            result = !NetworkUtil.is3G(context);
        } else if (style.compareToIgnoreCase("4g") == 0) {
            result = !NetworkUtil.is4G(context);
        } else if (style.compareToIgnoreCase("wap") == 0) {
            result = !NetworkUtil.isMobileNetwork(RapidEnv.getApplication());
        }
        return result;
    }
}
