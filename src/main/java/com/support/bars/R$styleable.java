/*
 * Holds six int arrays of attribute IDs, one per view type, each assigned once in the static
 * initializer from com.heytap.member.R.attr constants or, for COUITabItem, literal integers.
 * Nothing in this class reads the arrays, so the rule they carry is their order: any lookup by
 * position into one of them depends on each entry staying where it is.
 */
package com.support.bars;

import com.heytap.member.R;

/**
 * styleable
 *
 */
public final class R$styleable {

    public static final int[] COUINavigationMenuView;
    public static final int[] COUINavigationRailView;
    public static final int[] COUISideNavigationBar;
    public static final int[] COUISidePaneLayout;
    public static final int[] COUITabItem;
    public static final int[] COUITabLayout;

    static {
        // Fourteen names in name order, so navigationType sits at index 13; inserting a name ahead
        // of it shifts that index and every one after it.
        COUINavigationMenuView = new int[]{R.attr.couiBottomToolNavigationItemBg, R.attr.couiBottomToolNavigationItemSelector, R.attr.couiEnlargeNavigationViewBg, R.attr.couiItemLayoutType, R.attr.couiNaviBackground, R.attr.couiNaviIconTint, R.attr.couiNaviMenu, R.attr.couiNaviTextColor, R.attr.couiNaviTextSize, R.attr.couiNaviTipsNumber, R.attr.couiNaviTipsType, R.attr.couiTabNavigationViewBg, R.attr.couiToolNavigationViewBg, R.attr.navigationType};
        COUINavigationRailView = new int[]{R.attr.navigationRailType};
        COUISideNavigationBar = new int[]{R.attr.isParentChildHierarchy};
        COUISidePaneLayout = new int[]{R.attr.coverStyle, R.attr.expandPaneWidth, R.attr.firstPaneWidth};
        // The only array here built from literal integers instead of R.attr names; its three
        // values are listed in ascending order.
        COUITabItem = new int[]{16842754, 16842994, 16843087};
        // Thirty-three names in name order, from couiTabAutoResize at index 0 to couiTabTextSize
        // at index 32.
        COUITabLayout = new int[]{R.attr.couiTabAutoResize, R.attr.couiTabBackground, R.attr.couiTabBottomDividerColor, R.attr.couiTabBottomDividerEnabled, R.attr.couiTabButtonMarginEnd, R.attr.couiTabContentStart, R.attr.couiTabEnableVibrator, R.attr.couiTabFontFamily, R.attr.couiTabGravity, R.attr.couiTabIndicatorBackgroundColor, R.attr.couiTabIndicatorBackgroundHeight, R.attr.couiTabIndicatorBackgroundPaddingLeft, R.attr.couiTabIndicatorBackgroundPaddingRight, R.attr.couiTabIndicatorColor, R.attr.couiTabIndicatorDisableColor, R.attr.couiTabIndicatorHeight, R.attr.couiTabIndicatorWidthRatio, R.attr.couiTabMaxWidth, R.attr.couiTabMinDivider, R.attr.couiTabMinMargin, R.attr.couiTabMinWidth, R.attr.couiTabMode, R.attr.couiTabPadding, R.attr.couiTabPaddingBottom, R.attr.couiTabPaddingEnd, R.attr.couiTabPaddingStart, R.attr.couiTabPaddingTop, R.attr.couiTabResizeTextColor, R.attr.couiTabSelectedFontFamily, R.attr.couiTabSelectedTextColor, R.attr.couiTabTextAppearance, R.attr.couiTabTextColor, R.attr.couiTabTextSize};
    }


    /**
     * constructor
     */
    private R$styleable() {
    }}
