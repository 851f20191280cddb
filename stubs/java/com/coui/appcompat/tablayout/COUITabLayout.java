// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's tab layout, here
// material's TabLayout. Its tabs are COUITabLayout.Tab and its selection listener is c_2 (the name
// the callers use); W() removes every tab.
package com.coui.appcompat.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class COUITabLayout extends TabLayout {

    public COUITabLayout(Context context) {
        super(context);
    }

    public COUITabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A tab of this layout. */
    public static class Tab extends TabLayout.Tab {
    }

    /** Told when a tab is selected, unselected or selected again. */
    public interface c_2 {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        // the pool is shared with plain TabLayouts, whose tabs are not of this type
        TabLayout.Tab tab = super.createTabFromPool();
        return tab instanceof Tab ? tab : new Tab();
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    public void addOnTabSelectedListener(final c_2 listener) {
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        });
    }

    /** Removes every tab (called as W()). */
    public void W() {
        removeAllTabs();
    }
}
