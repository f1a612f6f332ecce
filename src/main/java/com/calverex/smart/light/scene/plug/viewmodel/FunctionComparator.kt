/*
 * Wraps a two-argument function as a Comparator; compare returns its result unchanged.
 */
package com.calverex.smart.light.scene.plug.viewmodel

internal class FunctionComparator<T>(
    private val function: (t: T, t2: T) -> Int
): Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return function(o1, o2)
    }
}
