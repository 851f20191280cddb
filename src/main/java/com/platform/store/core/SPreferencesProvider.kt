/*
 * Backs the store with Android's built-in SharedPreferences; init only records the file mode,
 * which later named lookups pass to Context.getSharedPreferences.
 */
package com.platform.store.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.concurrent.atomic.AtomicBoolean

object SPreferencesProvider : IPreferencesHelper {

    private val sIsInitialized = AtomicBoolean(false)
    private var sMode = 0

    override fun init(context: Context, isDebug: Boolean, mode: Int) {
        // Only the first init call sets the mode; later calls, even with another mode, are
        // ignored.
        if (sIsInitialized.compareAndSet(false, true)) {
            sMode = mode
        }
    }

    /**
     * Always reports that nothing was migrated.
     */
    override fun migrationSharedPreferences(
        sourcePreferences: SharedPreferences,
        targetPreferences: SharedPreferences
    ): Boolean = false

    override fun getDefaultSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    override fun getSharedPreferences(context: Context, fileName: String): SharedPreferences =
        context.getSharedPreferences(fileName, sMode)
}
