/*
 * Sealed generic base type; no members or subclasses appear here.
 */
package unnamed

sealed class Optional2<T>
