/*
 * Maps layout attributes onto the recycler view and extends child lookup and lifecycle into its
 * adapter. The view object is cast to RapidCOUIRecycleViewLocation on every attribute, and the
 * adapter is fetched again from it on each lookup or lifecycle call, so the view needs an adapter
 * before either is used.
 */
package com.platform.usercenter.vip.ui.home.dynamic.recycleview;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewGroupParser;

/**
 * Attributes of a dynamic recycler view (its view object must be a RapidCOUIRecycleViewLocation):
 * linearlayoutmanager ("horizontal" or vertical), gridlayoutmanager (span count), scrollenable,
 * maxflingcount. Child lookup and lifecycle calls also reach the item views of its adapter.
 */
public class RapidCOUIRecycleViewParser extends ViewGroupParser {

    @Override
    protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
        // The parent handles the generic view-group attributes first; keys other than these four
        // change nothing here.
        super.initViewAttribute(key, parserObject, view, value);
        RapidCOUIRecycleViewLocation recyclerView = (RapidCOUIRecycleViewLocation) view;
        switch (key) {
            case "linearlayoutmanager":
                // The text is trimmed and compared ignoring case, so " Horizontal " gives 0 and
                // any other text gives 1; these match the recycler view's horizontal and vertical
                // orientations.
                recyclerView.setLinearLayoutManager(
                        "horizontal".equalsIgnoreCase(value.getString().trim()) ? 0 : 1, false);
                break;
            case "gridlayoutmanager":
                recyclerView.setGridLayoutManager(value.getInt());
                break;
            case "scrollenable":
                recyclerView.setScrollEnable(value.getBoolean());
                break;
            case "maxflingcount":
                recyclerView.setMaxFlingCount(value.getInt());
                break;
            default:
                break;
        }
    }

    @Override
    public IRapidView getChildView(String childViewID) {
        IRapidView childView = super.getChildView(childViewID);
        // Ids found in the view's own tree win, and a null id never reaches the adapter.
        if (childView != null || childViewID == null) {
            return childView;
        }
        // Only item views the adapter has built so far are searched, and the first match is
        // returned.
        return getAdapter().getChildView(childViewID);
    }

    private RapidRecycleViewAdapter getAdapter() {
        return ((RapidCOUIRecycleViewLocation) mRapidView.getView()).getAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view itself is resumed first, then each built item view; pause and destroy below
        // follow the same order.
        for (IRapidView itemView : getAdapter().getItemViews()) {
            itemView.getParser().notifyResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (IRapidView itemView : getAdapter().getItemViews()) {
            itemView.getParser().notifyPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (IRapidView itemView : getAdapter().getItemViews()) {
            itemView.getParser().notifyDestroy();
        }
    }
}
