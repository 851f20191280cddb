package com.heytap.nearx.dynamicui.deobfuscated.control;

/**
 * Page events of a dynamic view pager; tag is the tag set for the page.
 */
public interface IViewPagerListener {
    void onPageSelected(int position, String tag, boolean byUser);

    void onPause(int position, String tag);

    void onResume(int position, String tag);
}
