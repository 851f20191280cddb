/*
 * Resolves child views by ID for the dynamic pager and forwards lifecycle events to the
 * DyViewPager it wraps. A lookup tries, in order, the parser's own ID (ignoring case), its direct
 * children, each child's subtree and then every page held by the pager's adapter. Each override
 * casts the parsed view to DyViewPager, so the parser works only when its view is of that class.
 */
package com.platform.usercenter.vip.ui.home.dynamic.viewpager;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewGroupParser;

public class DyViewPagerParser extends ViewGroupParser {

    @Override
    public IRapidView getChildView(String childViewID) {
        if (null == childViewID) {
            return null;
        }

        IRapidView childView = null;

        //判断自身的ID是否匹配
        if (childViewID.compareToIgnoreCase(getID()) == 0) {
            // A match on its own ID returns the pager view itself without searching further.
            childView = mRapidView;
        } else {
            //判断自身子view的ID是否匹配
            childView = mMapChild.get(childViewID);
            if (childView != null) {
                return childView;
            }

            //判断自身子view所以View的子View的ID是否匹配
            for (IRapidView rapidView : mMapChild.values()) {
                if (null == rapidView) {
                    continue;
                }
                childView = rapidView.getParser().getChildView(childViewID);

                if (childView != null) {
                    return childView;
                }
            }
            // Pages supplied by the adapter are searched last, through the adapter, once the child
            // map and the children's subtrees have no match.
            DyViewPager viewpager = (DyViewPager) this.mRapidView.getView();
            DyViewPagerAdapter adapter = viewpager.getAdapter();
            if (null != adapter) {
                childView = adapter.getChildView(childViewID);
            }
        }

        return childView;
    }

    @Override
    protected void onDestroy() {
        DyViewPager viewpager = (DyViewPager) this.mRapidView.getView();
        viewpager.onDestroy();
    }

    @Override
    protected void onPause() {
        DyViewPager viewpager = (DyViewPager) this.mRapidView.getView();
        viewpager.onPause();
    }

    @Override
    protected void onResume() {
        DyViewPager viewpager = (DyViewPager) this.mRapidView.getView();
        viewpager.onResume();
    }
}
