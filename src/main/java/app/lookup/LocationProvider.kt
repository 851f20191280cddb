/*
 * Supplies a SourceLocation when asked; the result may be null.
 */
package app.lookup

interface LocationProvider {

    fun getLocation(): SourceLocation?
}
