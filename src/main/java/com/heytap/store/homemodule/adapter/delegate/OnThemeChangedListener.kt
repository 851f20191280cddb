package com.heytap.store.homemodule.adapter.delegate

/**
 * The home holders take the theme text colour through the store widgets' listener; the home list
 * and some holders name it from this package.
 */
typealias OnThemeChangedListener = com.heytap.store.base.widget.theme.OnThemeChangedListener
