/*
 * Builds the fragment's root view in code, returning an empty ConstraintLayout made with the given
 * context.
 */
package com.platform.usercenter.vip.ui.home.layout

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Layout界面
 */
class LayoutVipHomeFragment {
    fun createView(context: Context): View {
        return ConstraintLayout(context)
    }
}
