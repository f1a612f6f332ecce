/*
 * Exposes one shared top-level Symbol value labelled CLOSED.
 */
@file:JvmName("ClosedStateHolder")

package unnamed

val closedState = Symbol("CLOSED")
