package com.platform.usercenter.util;

/**
 * The list spacing under the name some files use; see the home page's SpacesItemDecoration.
 */
public class SpacesItemDecoration extends com.platform.usercenter.vip.ui.home.itemdecoration.SpacesItemDecoration {

    public SpacesItemDecoration(int top, int leftAndRight, boolean isFirstExceed) {
        super(top, leftAndRight, isFirstExceed);
    }
}
