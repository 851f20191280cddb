/*
 * Defines the contract for reporting name lookups by file path, position, scope name, scope kind
 * and name. A disabled implementation is nested inside it.
 */
package app.lookup

import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

interface LookupTracker {

    /**
     * Whether this tracker requires lookup tracking.
     */
    fun isEnabled(): Boolean

    /**
     * Report a lookup that was requested.
     */
    fun recordLookup(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    /**
     * isEnabled returns false and recordLookup discards every report, so callers that check
     * isEnabled first skip recording.
     */
    object NoOpLookupTracker : LookupTracker {
        override fun isEnabled(): Boolean = false
        override fun recordLookup(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String
        ) {
        }
    }
}
