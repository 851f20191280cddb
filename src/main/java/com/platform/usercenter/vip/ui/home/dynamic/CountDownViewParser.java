/*
 * Maps countdown attributes from a dynamic layout onto a CountDownView. The base parser handles
 * the common attributes first, and then initViewAttribute switches on the attribute name. Literal
 * texts go straight to the view. Text ids arrive as a string resource name, with an optional
 * "@string/" prefix removed, and are resolved through the host package's resources. A value that
 * is zero, empty or not found is skipped, so the view keeps what it already had.
 */
package com.platform.usercenter.vip.ui.home.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;
import com.platform.usercenter.vip.ui.widget.CountDownView;

/**
 * #面板页倒计时
 */
public class CountDownViewParser extends ViewParser {

    /**
     * A max-days value of 0 counts as unset and leaves the view's own limit in place.
     */
    private void setMidDays(Object targetView, Var value){
        int midMaxDays = value.getInt();
        if(midMaxDays == 0){
            return;
        }
        ((CountDownView)targetView).setMaxDays(midMaxDays);
    }

    /**
     * 获取string资源id
     *
     * @param context
     * @param desc
     * @return
     */
    private int getStringId(Context context, String desc) {
        // getIdentifier returns 0 when the package has no string resource with that name, so
        // callers test for 0 before using the id.
        return context.getResources().getIdentifier(desc, "string", context.getPackageName());
    }

    /**
     * 获取虚拟layout的变量值
     *
     * @param value
     * @return
     */
    private String getResourceId(Var value) {
        String resourceString = value.getString();
        String resourceType = "@string/";
        // Example: "@string/vip_title" becomes "vip_title", while a bare "vip_title" passes
        // through unchanged; both are then trimmed.
        if (resourceString.startsWith(resourceType)) {
            resourceString = resourceString.substring(resourceString.indexOf("/") + 1);
        }
        return resourceString.trim();
    }

    private void setMidTextId(Object targetView, Var value){
        String desc = getResourceId(value);

        // An empty name means no id was given, so the lookup is skipped and the view keeps its
        // current text.
        if (TextUtils.isEmpty(desc)) {
            return;
        }

        int textId = getStringId(getContext(), desc);
        if (textId != 0) {
            ((CountDownView)targetView).setMidTextId(textId);
        }
    }

    private void setMaxTextId(Object targetView, Var value){
        String desc = getResourceId(value);

        if (TextUtils.isEmpty(desc)) {
            return;
        }

        int textId = getStringId(getContext(), desc);
        if (textId != 0) {
            ((CountDownView)targetView).setMaxTextId(textId);
        }
    }

    @Override
    protected void initViewAttribute(String name, RapidParserObject rapidParserObject, Object targetView, Var value) {
        super.initViewAttribute(name, rapidParserObject, targetView, value);
        // Names match only in lowercase. Every branch casts targetView, so this parser must be
        // bound only to CountDownView instances.
        switch (name){
            case "midtext":
                ((CountDownView)targetView).setMidText(value.getString());
                break;
            case "midtextid":
                //中间text为资源id
                setMidTextId(targetView, value);
                break;
            case "maxtext":
                ((CountDownView)targetView).setMaxText(value.getString());
                break;
            case "maxtextid":
                //最大text为资源id
                setMaxTextId(targetView, value);
                break;
            case "maxdays":
                //设置最大倒计时天数
                setMidDays(targetView, value);
                break;
            case "isshowtext":
                //中间天是否展示中文字
                boolean isShowText = value.getBoolean();
                ((CountDownView)targetView).setShowText(isShowText);
                break;
            default:
                break;
        }
    }
}
