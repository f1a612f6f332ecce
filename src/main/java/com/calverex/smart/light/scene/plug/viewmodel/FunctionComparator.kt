package com.calverex.smart.light.scene.plug.viewmodel

/**
 * Lets a plain two-argument function be passed where a Comparator is required.
 */
internal class FunctionComparator(
    private val function: (t: Any, t2: Any) -> Int
): Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return function(o1, o2)
    }
}
