/*
 * Contract for indicator adapters: count and per-position views are required, while the highlight
 * and restore hooks default to doing nothing.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.view.View
import android.view.ViewGroup

abstract class IndicatorBaseAdapter<Q : View> {
    abstract fun getView(position: Int, parent: ViewGroup): Q
    abstract fun getCount(): Int
    open fun restoreIndicator(indicatorView: Q) {}
    open fun highLightIndicator(indicatorView: Q) {}
}
