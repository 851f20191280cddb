/*
 * Adapter operations for finding a page's child view by ID and refreshing the pages from a Lua
 * table.
 */
package com.platform.usercenter.vip.ui.home.dynamic.viewpager;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;

import org.luaj.vm2.LuaTable;

public interface IPagerAdapter {
    IRapidView getChildView(String childViewID);

    void refreshLuaTable(LuaTable t);
}
