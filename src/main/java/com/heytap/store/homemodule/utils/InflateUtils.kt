/*
 * Inflates a layout with the parent's context and layout params, without attaching the view to the
 * parent.
 */
package com.heytap.store.homemodule.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun inflateItemView(@LayoutRes layoutId: Int, parent: ViewGroup): View =
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
