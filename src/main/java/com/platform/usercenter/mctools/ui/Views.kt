package com.platform.usercenter.mctools.ui

import android.app.Activity
import android.view.View

/**
 * findViewById with the result typed as the caller needs it.
 */
open class Views {
    companion object {
        @JvmStatic
        fun <T : View> findViewById(root: View?, id: Int): T? = root?.findViewById(id)

        @JvmStatic
        fun <T : View> findViewById(activity: Activity?, id: Int): T? = activity?.findViewById(id)
    }
}
