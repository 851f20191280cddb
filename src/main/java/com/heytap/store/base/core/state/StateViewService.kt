/*
 * Creates a nullable state view; the visibility callback defaults to doing nothing.
 */
package com.heytap.store.base.core.state

import android.content.Context
import android.view.View

interface StateViewService {
    fun onStateViewVisibleChanged(isVisible:Boolean){}
    fun createStateView(context: Context): View?
}
