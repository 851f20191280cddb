package com.heytap.store.homemodule.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import android.os.Build

fun isDarkMode(context: Context?): Boolean {
    val res = context?.resources ?: return false
    return res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun isDarkMode(fragment: Fragment): Boolean = isDarkMode(fragment.context)

fun View.isDarkMode(): Boolean = isDarkMode(context)

/** Allows or forbids the system's forced dark rendering on each of the views. */
fun setForceDarkAllowed(allowed: Boolean, vararg views: View?) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
    views.forEach { it?.isForceDarkAllowed = allowed }
}

/** The activity behind a (possibly wrapped) context, or null. */
fun scanForActivity(context: Context?): Activity? {
    var c = context
    while (c != null) {
        if (c is Activity) return c
        c = if (c is ContextWrapper) c.baseContext else null
    }
    return null
}
