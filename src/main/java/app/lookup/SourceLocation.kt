/*
 * Pairs a file path with a Position inside that file.
 */
package app.lookup

import kotlin.reflect.jvm.internal.impl.incremental.components.Position

interface SourceLocation {

    fun getFilePath(): String

    fun getPosition(): Position
}
