/*
 * Declares an empty abstract base for read-only collections of Any elements.
 */
package app.collection

abstract class ObjectCollection : Collection<Any> {

}
