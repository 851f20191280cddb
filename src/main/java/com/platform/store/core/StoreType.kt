/*
 * Selects the backend: system SharedPreferences or MMKV.
 */
package com.platform.store.core

enum class StoreType {
    sharedPreferences,mmkv
}
