package com.heytap.store.homemodule.adapter.delegate

/**
 * A home holder or view that recolours its text when the page theme gives a text colour.
 */
interface OnThemeChangedListener {
    fun onTextColorChanged(color: String?)
}
