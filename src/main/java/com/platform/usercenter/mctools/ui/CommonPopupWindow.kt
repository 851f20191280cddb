package com.platform.usercenter.mctools.ui

import android.content.Context
import android.view.View

/**
 * The app's popup (support.widget.widget.CommonPopupWindow), whose views can be looked up.
 */
class CommonPopupWindow(context: Context) :
    com.platform.usercenter.support.widget.widget.CommonPopupWindow(context) {

    fun <T : View> findViewById(id: Int): T = contentView.findViewById(id)
}
