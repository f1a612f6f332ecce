/*
 * Abstract generic class whose private constructor blocks construction and subclassing outside its
 * own body.
 */
package unnamed

abstract class NonInstantiable<T> private constructor()
